package cn.garlavik.lib.go.sgf;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      One node of the game tree. The next node continues the line; children are the variations
 *      beside it, so the first child added becomes the next node and later ones the variations.
 *      棋谱树中的一个节点
 *
 * @see SgfGame
 * </pre>
 */
public class SgfNode extends PropertySet {

    private static final long serialVersionUID = 42L;

    private SgfNode mPrevNode;
    private SgfNode mNextNode;
    private final ArrayList<SgfNode> mChildren = new ArrayList<>();

    private int mNodeNo;
    private int mMoveNo;
    private int mDisplayNo;
    private int mVisualDepth;

    public SgfNode() {
    }

    /**
     * 添加子节点：没有下一手时成为下一手，否则成为变化
     *
     * @param child 子节点
     */
    public void addChild(SgfNode child) {
        // The first child becomes the next node. Each later one is kept as a variation, in the
        // order added.
        if (mNextNode == null) {
            mNextNode = child;
        } else {
            mChildren.add(child);
        }
        // Every child, the next node or a variation, points back here. So getPrevNode of a
        // variation is the node it branches from.
        child.mPrevNode = this;
    }

    /**
     * Variations beside the next node; the next node itself is not among them.
     */
    public List<SgfNode> getChildren() {
        // Returns the node's own list rather than a copy, so changes made through it change the
        // node.
        return mChildren;
    }

    public int getDisplayNo() {
        return mDisplayNo;
    }

    public int getMoveNo() {
        return mMoveNo;
    }

    /**
     * get the MN move number
     *
     * @return move number, 0 when absent
     */
    public int getMoveNumber() {
        return SgfGame.parseInt(getProperty("MN"), 0);
    }

    public SgfNode getNextNode() {
        return mNextNode;
    }

    /**
     * The next step of the line this node is on.
     */
    public SgfNode getNextStep() {
        // Same as getNextNode.
        return mNextNode;
    }

    public int getNodeNo() {
        return mNodeNo;
    }

    /**
     * The node before this one; for a variation it is the node the variation branches from.
     */
    public SgfNode getPrevNode() {
        return mPrevNode;
    }

    public int getVisualDepth() {
        return mVisualDepth;
    }

    public boolean hasChildren() {
        // False for a node that has only a next node, because the next node isn't kept in
        // mChildren.
        return !mChildren.isEmpty();
    }

    public boolean hasNext() {
        return mNextNode != null;
    }

    /**
     * 是否落子（B或W，空值为停一手）
     *
     * @return 是否落子
     */
    public boolean isMove() {
        // Only the key is checked, so a pass (empty B or W) counts as a move too.
        return containsProperty("B") || containsProperty("W");
    }

    /**
     * 是否摆子（AB, AW或AE）
     *
     * @return 是否摆子
     */
    public boolean isPlacementMove() {
        // AE counts too, even though it clears points rather than adding stones.
        return containsProperty("AB") || containsProperty("AW") || containsProperty("AE");
    }

    public void setDisplayNo(int displayNo) {
        mDisplayNo = displayNo;
    }

    public void setMoveNo(int moveNo) {
        mMoveNo = moveNo;
    }

    public void setNodeNo(int nodeNo) {
        mNodeNo = nodeNo;
    }

    public void setVisualDepth(int visualDepth) {
        mVisualDepth = visualDepth;
    }
}
