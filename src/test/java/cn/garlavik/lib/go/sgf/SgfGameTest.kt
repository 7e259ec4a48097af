/*
 * Builds SGF trees from nodes by hand and checks what SgfGame.postProcess works out and what
 * generatedSgf writes. The checks cover move and display numbers, the rows that variations take
 * when visual depth is on, how passes and stone placements count, and escaping in property text.
 * They also cover Stone.clone on a pass stone.
 */
package cn.garlavik.lib.go.sgf

import cn.garlavik.lib.go.Intersection
import cn.garlavik.lib.go.Stone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SgfGameTest {

  private fun node(key: String, value: String) = SgfNode().apply { addProperty(key, value) }

  /**
   * Visual depth is switched on before postProcess, which then numbers the tree and lays it out.
   */
  private fun game(root: SgfNode) = SgfGame().apply {
    rootNode = root
    isEnableVisualDepth = true
    postProcess()
  }

  @Test
  fun gameWithVariationsIsWrittenNumberedAndLaidOut() {
    val b1 = node("B", "pd")
    val w2 = node("W", "dp")
    val b3 = node("B", "qd")
    val w2b = node("W", "dd")
    val b3b = node("B", "qq")
    val b3c = node("B", "aa")
    b1.addChild(w2); b1.addChild(w2b)
    w2.addChild(b3); w2.addChild(b3c)
    w2b.addChild(b3b)
    val game = SgfGame().apply { boardSize = 19; rootNode = b1; isEnableVisualDepth = true }

    game.postProcess()

    // The first move is not kept as the root: a new root holds SZ[19], with b1 as its next node,
    // as the written SGF shows.
    assertSame(b1, game.rootNode.nextNode)
    assertSame(b1, game.firstMove)
    assertSame(b3, game.lastMove)
    // At each branch point, every child line is written in its own parentheses; a line without a
    // branch goes on with semicolons.
    assertEquals(
      "(;SZ[19]\n;B[pd]\n(;W[dp]\n(;B[qd]\n)\n(;B[aa]\n)\n)\n(;W[dd]\n;B[qq]\n)\n)",
      game.generatedSgf)
    // variations share the numbers of the node beside them
    assertEquals(listOf(1, 2, 3, 2, 3, 3), listOf(b1, w2, b3, w2b, b3b, b3c).map { it.moveNo })
    assertEquals(listOf(1, 2, 3, 2, 3, 3), listOf(b1, w2, b3, w2b, b3b, b3c).map { it.nodeNo })
    // main line on row 0; the late variation takes row 1, the earlier one must go below it
    assertEquals(listOf(0, 0, 0, 1, 2, 2), listOf(b1, w2, b3, b3c, w2b, b3b).map { it.visualDepth })
  }

  @Test
  fun passMovesAreMovesAndMoveNumbersRestartTheDisplay() {
    // MN[10] makes b1 display as 10 and the moves after it as 11 and 12, while moveNo still counts
    // from 1.
    val b1 = node("B", "pd").apply { addProperty("MN", "10") }
    // An empty W value is a pass, and a pass still counts as a move.
    val pass = node("W", "")
    val b3 = node("B", "tt")
    b1.addChild(pass); pass.addChild(b3)
    game(b1)

    assertTrue(pass.isMove)
    assertEquals(listOf(1, 2, 3), listOf(b1, pass, b3).map { it.moveNo })
    assertEquals(listOf(10, 11, 12), listOf(b1, pass, b3).map { it.displayNo })

    // Intersection(-1, -1) marks a pass stone; the clone must equal the original but hold its own
    // intersection.
    val stone = Stone().apply { intersection = Intersection(-1, -1) }
    val copy = stone.clone()
    assertTrue(copy.isPassStone)
    assertEquals(stone, copy)
    assertNotSame(stone.intersection, copy.intersection)
  }

  @Test
  fun placementsAreNotMovesNorWrapped() {
    val setup = node("AB", "aa").apply { addProperty("AB", "bb"); addProperty("AW", "cc") }
    val w = node("W", "dd")
    setup.addChild(w)
    val game = game(setup)

    assertTrue(setup.isPlacementMove)
    assertFalse(setup.isMove)
    assertFalse(w.isPlacementMove)
    // A placement node at the start stays the root, unlike a first move.
    assertSame(setup, game.rootNode)
    assertSame(setup, game.firstMove)
    assertEquals(1, w.moveNo)
    // Without MN, w still has a move number, but its displayNo stays -1.
    assertEquals(-1, w.displayNo)
    assertTrue(game.generatedSgf.contains("AB[aa]AB[bb]"))
  }

  @Test
  fun bracketsAndBackslashesInTextAreEscaped() {
    // GN is written in a node of its own before the C node. Only ] and \ are escaped, so Cup
    // [final] becomes Cup [final\] and a\b] becomes a\\b\].
    val game = SgfGame().apply { gameName = "Cup [final]"; rootNode = node("C", "a\\b]") }
    assertEquals("(;GN[Cup [final\\]];C[a\\\\b\\]]\n)", game.generatedSgf)
  }
}
