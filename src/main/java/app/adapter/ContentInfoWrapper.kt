package app.adapter

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/**
 * Content committed by an input method (the role of androidx.core's InputContentInfoCompat); impl
 * reads the framework's InputContentInfo.
 */
class ContentInfoWrapper(info: InputContentInfo) {

  val impl = Impl(info)

  class Impl(private val info: InputContentInfo) {
    val contentUri: Uri get() = info.contentUri
    val description: ClipDescription get() = info.description
    // Null when the input method supplied no link.
    val linkUri: Uri? get() = info.linkUri
    // Typed Any, so callers get the framework object without depending on its type.
    val inputContentInfo: Any get() = info

    // Asks for temporary read access to contentUri before it is opened.
    fun requestPermission() {
      info.requestPermission()
    }
  }
}
