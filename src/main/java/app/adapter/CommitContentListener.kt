package app.adapter

import android.os.Bundle

/**
 * Receives content an input method commits (the role of androidx.core's OnCommitContentListener).
 */
interface CommitContentListener {
  /**
   * The result tells the input method whether the content was accepted; opts may be null.
   */
  fun onCommitContent(content: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean
}
