/*
 * Receives the fetched notices and posts them to the view model's notices LiveData from any
 * thread.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import cn.garlavik.aq.clock.manager.ClockProNotice

/**
 * 公告。
 */
internal class AllNoticeCallback(
    private val viewModel: ClockListViewModel
) : Function1<List<ClockProNotice>, Unit> {
    override fun invoke(t: List<ClockProNotice>) {
        viewModel.notices.postValue(t)
    }
}
