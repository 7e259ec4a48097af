/*
 * Represents a whole SGF game: the game-level properties inherited from PropertySet plus a tree of
 * SgfNode objects that hangs from a root node. postProcess makes sure a non-move root exists,
 * numbers every node and move, and, when enabled, lays out variation depths. getFirstMove and
 * getLastMove dereference that root. getGeneratedSgf writes the properties and the tree back out
 * as SGF text. The typed getters and setters wrap fixed property names and apply defaults when a
 * value is missing or malformed.
 */
package cn.garlavik.lib.go.sgf;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SgfGame extends PropertySet {

  private static final long serialVersionUID = 43L;

  private SgfNode mRootNode;
  private boolean mIsEnableVisualDepth = false;

  public SgfGame() {
  }

  /**
   * Empty or null text gives defaultValue. Text that fails to parse has its stack trace printed
   * and also gives defaultValue, so callers never see the exception.
   */
  public static float parseFloat(String floatString, float defaultValue) {
    float value = defaultValue;

    if (!TextUtils.isEmpty(floatString)) {
      try {
        value = Float.parseFloat(floatString);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }

    return value;
  }

  /**
   * Uses the same fallback rules as parseFloat, for integers.
   */
  public static int parseInt(String text, int defaultValue) {
    int value = defaultValue;

    if (!TextUtils.isEmpty(text)) {
      try {
        value = Integer.parseInt(text);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }

    return value;
  }

  /**
   * get an sgf
   *
   * @return sgf
   */
  public String getGeneratedSgf() {

    StringBuilder builder = new StringBuilder();

    // Game-level properties form a node of their own, written before the root node's properties;
    // the ';' is left out when there are none.
    builder.append("(");

    Map<String, String> properties = getProperties();
    if (!properties.isEmpty()) {
      builder.append(";");
    }

    for (Map.Entry<String, String> entry : properties.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();

      if ("AB".equals(key) || "AW".equals(key) || "AE".equals(key)) {
        // Joined placement values are split on the commas that addProperty inserted, giving one
        // key[...] entry per point; for example, "pd,dp" becomes AB[pd]AB[dp].
        String[] parts = value.split(",");
        for (String part : parts) {
          builder.append(key);
          builder.append("[");
          builder.append(part);
          builder.append("]");
        }
      } else {
        builder.append(key);
        builder.append("[");
        // SGF text escapes "\" and "]" with a backslash, so the value can't end early.
        builder.append(value.replace("\\", "\\\\").replace("]", "\\]"));
        builder.append("]");
      }
    }
    // The root tree is written inside the same outer parentheses.
    populateSgf(getRootNode(), builder);

    builder.append(")");

    return builder.toString();
  }

  /**
   * Recursively writes a node and what follows it; a node with no properties adds only a line
   * break.
   */
  private void populateSgf(SgfNode node, StringBuilder builder) {

    if (node == null) {
      return;
    }

    Map<String, String> properties = node.getProperties();

    if (!properties.isEmpty()) {
      builder.append(";");
    }

    for (Map.Entry<String, String> entry : properties.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();

      if ("AB".equals(key) || "AW".equals(key) || "AE".equals(key)) {
        String[] parts = value.split(",");
        for (String part : parts) {
          builder.append(key);
          builder.append("[");
          builder.append(part);
          builder.append("]");
        }
      } else {
        builder.append(key);
        builder.append("[");
        // SGF text escapes "\" and "]" with a backslash, so the value can't end early.
        builder.append(value.replace("\\", "\\\\").replace("]", "\\]"));
        builder.append("]");
      }
    }
    builder.append("\n");

    // When the node has children, the next node is written as the first parenthesised branch, and
    // each entry of getChildren follows as its own branch. Without children, the sequence
    // continues inline.
    if (node.hasChildren()) {
      builder.append("(");
      populateSgf(node.getNextNode(), builder);
      builder.append(")");
      builder.append("\n");

      List<SgfNode> children = node.getChildren();
      for (SgfNode child : children) {
        builder.append("(");
        populateSgf(child, builder);
        builder.append(")");
        builder.append("\n");
      }
    } else if (node.hasNext()) {
      populateSgf(node.getNextNode(), builder);
    }
  }

  /**
   * Makes sure a root node exists. A root that is itself a move is then wrapped under a new empty
   * root, so the tree always starts from a non-move node.
   */
  public void postProcess() {
    if (getRootNode() == null) {
      setRootNode(new SgfNode());
    }

    SgfNode node = getRootNode();
    if (node.isMove()) {
      SgfNode root = new SgfNode();
      root.addChild(node);
      setRootNode(root);
    }

    // Numbering has to run before the depth pass, because that pass sizes its table from the last
    // move's node number.
    numberTheMoves(getRootNode(), 1, 0, 0);

    if (mIsEnableVisualDepth) {
      SgfNode lastMove = getLastMove();
      if (lastMove != null) {
        // Row 0 of sim has one slot per node index up to the last move, set to 1 where a main-line
        // move sits; for example, a last move with node number 3 gives four slots.
        ArrayList<ArrayList<Integer>> sim = new ArrayList<>();
        ArrayList<Integer> zeroIndex = new ArrayList<>();
        for (int index = 0; index <= lastMove.getNodeNo(); index++) {
          zeroIndex.add(index, 0);
        }
        sim.add(0, zeroIndex);

        // 主线上的落子深度为0
        SgfNode current = lastMove;
        // Walks back from the last move through the previous nodes and puts every main-line move
        // at depth 0.
        do {
          if (current.isMove()) {
            current.setVisualDepth(0);
            zeroIndex.set(current.getNodeNo(), 1);
          }

          current = current.getPrevNode();
        } while (current != null);

        // Each branch hanging off a main-line node gets its own count, starting at 2, and is then
        // passed to SgfHelper.AddSubMovesToSim with depth 1.
        int count = 1;
        do {

          if (lastMove.hasChildren()) {
            List<SgfNode> children = lastMove.getChildren();
            for (SgfNode child : children) {
              ++count;
              SgfHelper.AddSubMovesToSim(child, sim, 1, count);
            }
          }

          lastMove = lastMove.getPrevNode();
        } while (lastMove != null);
      }
    }
  }

  /**
   * moveNo counts only moves, starting at 1, while nodeNo counts every node, starting at 0 at the
   * root. A move with a positive getMoveNumber shows that number and counting continues from it. A
   * later move without one shows the running count, or -1 when no count is running. A non-move
   * node resets the count. Example: moves that follow a move numbered 50 show 51 and 52.
   */
  private void numberTheMoves(SgfNode node, int moveNo, int nodeNo, int displayNo) {

    if (node.isMove()) {
      int newDisplayNo = node.getMoveNumber();

      if (newDisplayNo > 0) {
        node.setDisplayNo(newDisplayNo);
        displayNo = newDisplayNo + 1;
      } else {
        if (displayNo > 0) {
          node.setDisplayNo(displayNo);
          ++displayNo;
        } else {
          displayNo = 0;
          node.setDisplayNo(-1);
        }
      }
      node.setMoveNo(moveNo);
      ++moveNo;
    } else {
      displayNo = 0;
    }
    node.setNodeNo(nodeNo);
    ++nodeNo;

    if (node.getNextNode() != null) {
      numberTheMoves(node.getNextNode(), moveNo, nodeNo, displayNo);
    }

    if (node.hasChildren()) {
      List<SgfNode> children = node.getChildren();
      for (SgfNode child : children) {
        // Branches receive the same move and node numbers as the next node, since they stand in
        // its place, and they restart display numbering at 0.
        numberTheMoves(child, moveNo, nodeNo, 0);
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    SgfGame sgfGame = (SgfGame) o;
    // Two games are equal only when both their property maps and their root trees are equal.
    return Objects.equals(mRootNode, sgfGame.mRootNode);
  }

  /**
   * get black name
   *
   * @return black name
   */
  public String getBlackName() {
    return getProperty("PB");
  }

  /**
   * get a board size
   *
   * @return board size
   */
  public int getBoardSize() {
    return parseInt(getProperty("SZ"), 19);
  }

  /**
   * get a charset
   *
   * @return charset
   */
  public String getCharset() {
    return getProperty("CA");
  }

  /**
   * get a date
   *
   * @return date
   */
  public String getDate() {
    return getProperty("DT");
  }

  /**
   * get a first move
   *
   * @return first move
   */
  public SgfNode getFirstMove() {
    // Follows getNextStep from the root and returns the first move or placement node, or null when
    // the line has none; the root must be non-null.
    SgfNode node = getRootNode();

    while (true) {
      if (node.isMove() || node.isPlacementMove()) {
        return node;
      } else if (node.getNextStep() == null) {
        return null;
      } else {
        node = node.getNextStep();
      }
    }
  }

  /**
   * get game name
   *
   * @return game name
   */
  public String getGameName() {
    return getProperty("GN");
  }

  /**
   * get a handicap
   *
   * @return handicap
   */
  public int getHandicap() {
    int handicap = parseInt(getProperty("HA"), 0);
    // A handicap of 1 or less, including a missing HA, reads as 0; for example, HA[1] gives 0 and
    // HA[4] gives 4.
    if (handicap <= 1) {
      handicap = 0;
    }

    return handicap;
  }

  /**
   * get a white komi
   *
   * @return komi
   */
  public float getKomi() {
    // A missing or unparseable KM gives 7.5; the stored values 375 and 750 read as 7.5, and 325
    // and 650 read as 6.5.
    float komi = parseFloat(getProperty("KM"), 7.5f);

    if(komi == 375f || komi == 750f) {
      komi = 7.5f;
    }else if(komi == 325f || komi == 650f) {
      komi = 6.5f;
    }

    return komi;
  }

  /**
   * get a last play move
   *
   * @return last play move
   */
  public SgfNode getLastMove() {
    // Keeps the last move or placement node seen along getNextStep, so trailing non-move nodes are
    // skipped; returns null if there are none.
    SgfNode node = getRootNode();
    SgfNode lastNode = null;

    do {
      if (node.isMove() || node.isPlacementMove()) {
        lastNode = node;
      }
      node = node.getNextStep();
    } while (node != null);

    return lastNode;
  }

  /**
   * get a result
   *
   * @return result
   */
  public String getResult() {
    return getProperty("RE");
  }

  /**
   * get a root node
   *
   * @return root node
   */
  public SgfNode getRootNode() {
    return mRootNode;
  }

  /**
   * get a rule
   *
   * @return rule
   */
  public String getRule() {
    String rule = getProperty("RU");

    // Missing, empty, "cn" and "zh" all read as "Chinese", "jp" reads as "Japanese", and any other
    // text passes through unchanged.
    if (!"cn".equals(rule) && !"zh".equals(rule)) {
      if ("jp".equals(rule)) {
        return "Japanese";
      } else if (!TextUtils.isEmpty(rule)) {
        return rule;
      }
    }

    return "Chinese";
  }

  public String getUrl(){
    return getProperty("UR");
  }

  /**
   * get white name
   *
   * @return white name
   */
  public String getWhiteName() {
    return getProperty("PW");
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (mRootNode != null ? mRootNode.hashCode() : 0);
    return result;
  }

  public boolean isEnableVisualDepth() {
    return mIsEnableVisualDepth;
  }

  public boolean isLive() {
    // Only the exact string "1" counts as live, which matches what setLive writes.
    return "1".equals(getProperty("LV"));
  }

  /**
   * set a black name
   *
   * @param blackName black name
   */
  public void setBlackName(String blackName) {
    // PB is not one of the joined names, so this setter and the similar setters below overwrite
    // earlier values.
    addProperty("PB", blackName);
  }

  /**
   * set a board size
   *
   * @param boardSize board size
   */
  public void setBoardSize(int boardSize) {
    addProperty("SZ", String.valueOf(boardSize));
  }

  /**
   * set a charset
   */
  public void setCharset(String charset) {
    addProperty("CA", charset);
  }

  /**
   * set a date
   *
   * @param date date
   */
  public void setDate(String date) {
    addProperty("DT", date);
  }

  public void setEnableVisualDepth(boolean enable) {
    mIsEnableVisualDepth = enable;
  }

  /**
   * set game name
   *
   * @param gameName game name
   */
  public void setGameName(String gameName) {
    addProperty("GN", gameName);
  }

  /**
   * set a handicap
   *
   * @param handicap handicap
   */
  public void setHandicap(int handicap) {
    addProperty("HA", String.valueOf(handicap));
  }

  /**
   * set a komi
   *
   * @param komi komi
   */
  public void setKomi(float komi) {
    addProperty("KM", String.valueOf(komi));
  }

  /**
   * set live
   *
   * @param isLive is live
   */
  public void setLive(boolean isLive) {
    addProperty("LV", isLive ? "1" : "0");
  }

  /**
   * set a result
   *
   * @param result result
   */
  public void setResult(String result) {
    addProperty("RE", result);
  }

  /**
   * set a root node
   *
   * @param rootNode root node
   */
  public void setRootNode(SgfNode rootNode) {
    mRootNode = rootNode;
  }

  /**
   * set a rule
   *
   * @param rule rule
   */
  public void setRule(String rule) {
    addProperty("RU", rule);
  }

  public void setUrl(String url) {
    addProperty("UR", url);
  }

  /**
   * set white name
   *
   * @param whiteName white name
   */
  public void setWhiteName(String whiteName) {
    addProperty("PW", whiteName);
  }

  @Override
  public String toString() {
    // Only the property map is printed, not the node tree.
    return "SgfGame{" +
      "mProperties=" + mProperties +
      '}';
  }
}
