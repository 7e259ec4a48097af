/*
 * One object implements four listener interfaces and casts its single `target` to whatever each
 * callback needs: a View for committed input-method content, a FragmentActivity for update
 * results, an EventListener for the call factory and a TimeControlFragment for menu clicks. Each
 * callback works only when the instance was built with a target of the matching type; any other
 * target makes that callback throw ClassCastException.
 */
package app.adapter

import android.content.ClipData
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import cn.bmob.v3.listener.BmobUpdateListener
import cn.bmob.v3.update.BmobUpdateAgent
import cn.bmob.v3.update.UpdateResponse
import cn.bmob.v3.util.InstallUtil
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.fragments.time_control_fragment.TimeControlFragment
import cn.garlavik.aq.clock.utils.MainToast
import java.io.File
import okhttp3.Call
import okhttp3.EventListener

class MultiListenerAdapter(val target: Any?) :
    CommitContentListener, Toolbar.OnMenuItemClickListener, BmobUpdateListener, EventListener.Factory {

  override fun onCommitContent(content: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
    val view = target as View
    val sdkInt = Build.VERSION.SDK_INT
    var extras = opts
    // This flag asks for a read permission grant on the content URI
    if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
      try {
        // If the grant fails, the commit is reported as not handled and no content is delivered to
        // the view.
        content.impl.requestPermission()
      } catch (e: Exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
        return false
      }
      val info = content.impl.inputContentInfo as InputContentInfo
      // The caller's bundle is copied rather than changed, so the added entry never leaks back
      // into `opts`.
      extras = if (extras == null) Bundle() else Bundle(extras)
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
    }
    val impl = content.impl
    val clip = ClipData(content.impl.description, ClipData.Item(impl.contentUri))
    // The builder is picked by SDK level, with API 31 as the threshold. Both are given the same
    // clip and the input-method source.
    val builder: ContentInfoCompat.BuilderCompat = if (sdkInt >= Build.VERSION_CODES.S) {
      ContentInfoCompat.BuilderCompat31Impl(clip, ContentInfo.SOURCE_INPUT_METHOD)
    } else {
      ContentInfoCompat.BuilderCompatImpl(clip, ContentInfo.SOURCE_INPUT_METHOD)
    }
    builder.setLinkUri(impl.linkUri)
    builder.setExtras(extras)
    // performReceiveContent returns whatever part of the content was not consumed, so null means
    // the view took all of it and the commit counts as handled.
    return ViewCompat.performReceiveContent(view, builder.build()) == null
  }

  override fun onUpdateReturned(updateStatus: Int, updateInfo: UpdateResponse?) {
    val fragmentActivity = target as FragmentActivity
    // Any status other than 0 shows the no-update toast, but the cached package check below still
    // runs.
    if (updateStatus != 0) {
      MainToast.showToast(fragmentActivity, R.string.toast_no_updated_version)
    }
    if (updateInfo != null && !TextUtils.isEmpty(updateInfo.path_md5)) {
      //如果存在更新信息
      val apkDir =
          File(InstallUtil.getAppDir())
      val apkPath = File(apkDir, updateInfo.path_md5 + ".apk")
      // A cached package whose archive info cannot be read is deleted, so a damaged download is
      // not reused.
      if (apkPath.exists() && apkPath.isFile) {
        //如果安装包已经存在
        if (fragmentActivity.packageManager.getPackageArchiveInfo(
                apkPath.absolutePath,
                PackageManager.GET_ACTIVITIES
            ) == null
        ) {
          //原安装包已经损坏
          apkPath.delete()
        }
      }
    }
    // Clearing the listener makes this callback fire for one update check only.
    BmobUpdateAgent.setUpdateListener(null)
  }

  override fun create(call: Call): EventListener {
    // The factory hands every call the same listener.
    return target as EventListener
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    return TimeControlFragment.handleMenuItemClick(target as TimeControlFragment, item)
  }
}
