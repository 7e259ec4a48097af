/*
 * Shows the saved clocks with the selected one marked, plus a banner that rotates notices. Notices
 * are requested when the fragment attaches and arrive through AllNoticeCallback into the view
 * model's notices LiveData. They are filtered by device region in onViewCreated before reaching
 * the switcher. The selected clock id is stored in preferences under "KEY_CLOCK_ID". It is read to
 * build the view model and the adapter, and rewritten whenever removeId emits.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import cn.garlavik.aq.clock.NoticeApi
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.databinding.FragmentClockListBinding
import cn.garlavik.app.clock.fragments.clock.ClockMenuHandler
import cn.garlavik.aq.clock.manager.ClockProNotice
import cn.garlavik.aq.clock.utils.ViewBindingFragment
import cn.garlavik.aq.clock.utils.widget.MyTextSwitcher
import app.settings.PreferenceUtil
import java.util.Locale

/**
 * Clock list.
 */
class ClockListFragment : ViewBindingFragment<FragmentClockListBinding>(FragmentClockListBinding::inflate) {
    /**
     * Holds the notices currently shown, kept in the same order as the switcher's texts so each
     * position matches its notice.
     */
    val notices = ArrayList<ClockProNotice>()

    /**
     * Built once, on first access, which is onAttach. The factory receives the stored clock id.
     */
    val viewModel: ClockListViewModel by lazy {
        val application = requireActivity().application
        // Gives -1 when no clock id has been saved yet.
        val clockId = PreferenceUtil.preferences.getLong("KEY_CLOCK_ID", -1)
        val factory = ClockListViewModelFactory(application, clockId)
        ViewModelProvider(this, factory)[ClockListViewModel::class.java]
    }

    /**
     * Suppresses the lint warning about the full-list notifyDataSetChanged redraws used by the
     * observers below.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.dark_gray)

        // Get currently selected clock id.
        val clockId = PreferenceUtil.preferences.getLong("KEY_CLOCK_ID", -1)

        val noticeLayout: RelativeLayout = view.findViewById(R.id.notice_layout)
        val noticeSwitcher: MyTextSwitcher = view.findViewById(R.id.notice_switcher)
        val noticeClose: ImageView = view.findViewById(R.id.notice_close)
        noticeSwitcher.setOnClickListener(NoticeClickListener(this, noticeSwitcher))
        noticeClose.setOnClickListener(NoticeDismissListener(this, noticeLayout, noticeSwitcher))

        // The adapter starts with the stored id as its selection.
        val adapter = ClockListAdapter(clockId, ClockItemActions(this));
        binding!!.clockList.adapter = adapter

        // Each emission replaces the adapter's entire list and redraws every row.
        viewModel.clocks.observe(viewLifecycleOwner) { data ->
            adapter.clocks = data
            adapter.notifyDataSetChanged()
        }
        // removeId carries the id that becomes selected. For example, removeItemRecord posts the
        // latest clock's id here when the selected clock is deleted. Saving the id means later
        // view models and adapters start from it.
        viewModel.removeId.observe(viewLifecycleOwner) { id ->
            // Remember the selected clock id.
            PreferenceUtil.preferences.edit {
                putLong("KEY_CLOCK_ID", id)
            }
            adapter.selectedId = id
            adapter.notifyDataSetChanged()
        }

        viewModel.notices.observe(viewLifecycleOwner) { data ->
            notices.clear()
            notices.addAll(data)

            val content: MutableList<String> = ArrayList()
            for (notice: ClockProNotice in data) {
                // The region, not the language, picks the text. For example, locale en_US gives
                // "US", so contentEn is used, while zh_TW gives "TW", so content is used.
                val country = Locale.getDefault().country
                val result =
                    Locale.getDefault().let { country.uppercase(it) }
                val isCn =
                    "CN" == result || "TW" == result || "HK" == result
                val output = if (isCn) notice.content else notice.contentEn
                // A notice lacking text in the chosen language is skipped and left out of notices
                // too, so each switcher position still names its notice.
                if (output != null) {
                    content.add(output)
                } else {
                    notices.remove(notice)
                }
            }

            val contentList = content.toList()
            // When no notice has text for the region, the banner's visibility is left as it was.
            if (contentList.isNotEmpty()) {
                noticeLayout.visibility = View.VISIBLE
                noticeSwitcher.dataList = contentList
                // Shows the first text at once instead of waiting for the first automatic switch.
                noticeSwitcher.showText(contentList[0])
                // Only rotate through the notices when there is more than one.
                if (contentList.size > 1) {
                    noticeSwitcher.startAutoSwitch()
                } else {
                    noticeSwitcher.stopAutoSwitch()
                }
            }
        }

        // The second argument tells the shared listener class which button it serves: 0 for the
        // toolbar navigation button, 1 for the add-clock button.
        binding!!.toolbar.setNavigationOnClickListener(NavClickListener(this, 0))
        binding!!.toolbar.inflateMenu(R.menu.clock_list_menu)
        binding!!.toolbar.setOnMenuItemClickListener(ClockMenuHandler(this))
        binding!!.addClock.setOnClickListener(NavClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fetch starts before the view exists. The notices LiveData keeps the latest list and
        // delivers it once onViewCreated registers its observer.
        NoticeApi.getAllNotice(AllNoticeCallback(viewModel))
    }
}
