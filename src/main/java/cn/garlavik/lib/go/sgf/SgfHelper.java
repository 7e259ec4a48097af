package cn.garlavik.lib.go.sgf;

import java.util.ArrayList;

/**
 * Lays variations into the rows of visual depth that SgfGame.postProcess builds.
 */
public class SgfHelper {

    /**
     * The line from node to its end takes the first row, from startRow down, whose columns (node
     * numbers) along it are all free; each of its nodes gets that row as visual depth and its cells
     * the mark. Variations branching off the line go below it with the same mark.
     *
     * @param node     first node of the variation
     * @param sim      rows of cells indexed by node number, 0 = free
     * @param startRow first row to try
     * @param mark     value written into the taken cells
     */
    public static void AddSubMovesToSim(SgfNode node, ArrayList<ArrayList<Integer>> sim, int startRow, int mark) {
        int first = node.getNodeNo();
        SgfNode last = node;
        while (last.getNextNode() != null) {
            last = last.getNextNode();
        }
        int end = last.getNodeNo();

        int row = startRow;
        // Rows past the end of sim count as free, so this loop always ends.
        while (!isFree(sim, row, first, end)) {
            row++;
        }
        // The grid grows only up to the chosen row.
        while (sim.size() <= row) {
            sim.add(new ArrayList<Integer>());
        }
        ArrayList<Integer> cells = sim.get(row);
        // Pads with 0 (free) so set() at each node number on the line is in range. This assumes
        // those numbers are no greater than end.
        while (cells.size() <= end) {
            cells.add(0);
        }

        for (SgfNode current = node; current != null; current = current.getNextNode()) {
            current.setVisualDepth(row);
            cells.set(current.getNodeNo(), mark);
        }
        // Variations start looking one row below this line, and nested ones go deeper still.
        for (SgfNode current = node; current != null; current = current.getNextNode()) {
            for (SgfNode child : current.getChildren()) {
                AddSubMovesToSim(child, sim, row + 1, mark);
            }
        }
    }

    private static boolean isFree(ArrayList<ArrayList<Integer>> sim, int row, int first, int end) {
        if (row >= sim.size()) {
            return true;
        }
        ArrayList<Integer> cells = sim.get(row);
        // Only existing cells are checked; columns past the row's length count as free.
        for (int column = first; column <= end && column < cells.size(); column++) {
            if (cells.get(column) != 0) {
                return false;
            }
        }
        return true;
    }
}
