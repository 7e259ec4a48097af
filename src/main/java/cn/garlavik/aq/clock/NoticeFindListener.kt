package cn.garlavik.aq.clock

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.garlavik.aq.clock.manager.ClockProNotice

/**
 * Hands the notices found to [onSuccess], or the failure to [onError].
 */
class NoticeFindListener(
    private val onError: (BmobException) -> Unit,
    private val onSuccess: (List<ClockProNotice>) -> Unit
) : FindListener<ClockProNotice>() {

    override fun done(list: List<ClockProNotice>?, e: BmobException?) {
        // A null list with no error is passed on as empty, so onSuccess never receives null.
        if (e == null) onSuccess(list ?: listOf()) else onError(e)
    }
}
