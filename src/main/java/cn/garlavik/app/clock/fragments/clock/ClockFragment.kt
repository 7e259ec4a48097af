/*
 * Runs a two-player game clock screen. It reads theme and alert settings from PreferenceUtil,
 * pushes the alert settings into a fragment-scoped ClockViewModel, and observes that model's
 * LiveData to update times, hints, counters, layout split, sounds, vibration and low-time flashes.
 * The two flash animators are built before the observers that start them, and viewModel is
 * assigned before anything reads it. Touches on the clock areas and clicks on the three action
 * buttons go to listener objects that each receive this fragment.
 */
package cn.garlavik.app.clock.fragments.clock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.databinding.FragmentClockBinding
import cn.garlavik.aq.clock.utils.ViewBindingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.settings.PreferenceUtil

/**
 * viewModel is lateinit and only set in onViewCreated, so showResetDialog or any outside access
 * before the first view is created throws UninitializedPropertyAccessException.
 */
class ClockFragment: ViewBindingFragment<FragmentClockBinding>(FragmentClockBinding::inflate) {

    lateinit var viewModel: ClockViewModel

    companion object {
        /**
         * Length of one leg of a flash: with REVERSE and repeatCount 1, a flash runs 500 ms to red
         * and 500 ms back, 1000 ms in all.
         */
        private const val LOW_TIME_ANIMATION_DURATION = 500L
        const val INITIAL_INDEX = 0
    }

    /**
     * Created lazily on first use with the context of that moment, then reused for the fragment's
     * life. Each observer below rewinds the player before starting it again.
     */
    private val tapSound by lazy {
        MediaPlayer.create(context, R.raw.tap_sound)
    }

    private val lowTimeSound by lazy {
        MediaPlayer.create(context, R.raw.low_time_sound)
    }

    private val timeUpSound by lazy {
        MediaPlayer.create(context, R.raw.time_up_sound)
    }

    // Made again for each new view (see onViewCreated), so the flash colours the containers shown.
    private lateinit var lowTimeAnimator1: ValueAnimator

    /**
     * Same as lowTimeAnimator1 but for the bottom container, started from formattedTime2.
     */
    private lateinit var lowTimeAnimator2: ValueAnimator

    /**
     * Resolves a theme colour attribute and builds an animator that blends the container
     * background from that colour to red and back. The end listener resets the exact theme colour,
     * so a flash that is cut short never leaves a tinted background.
     */
    private fun createColorAnimator(
        attr: Int,
        container: LinearLayout
    ): ValueAnimator {
        val backgroundTypedValue = TypedValue()
        // With resolveRefs true, an attribute that points at a colour resource is followed, so
        // data holds the final ARGB value that ofArgb needs.
        requireContext().theme.resolveAttribute(attr, backgroundTypedValue, true)
        return ValueAnimator.ofArgb(
            backgroundTypedValue.data, Color.RED
        ).apply {
            duration = LOW_TIME_ANIMATION_DURATION
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
            addUpdateListener {
                container.setBackgroundColor(it.animatedValue as Int)
            }
            addListener(object : AnimatorListenerAdapter() {
                // onAnimationEnd also fires after cancel, so the reset happens on both normal and
                // cancelled endings.
                override fun onAnimationEnd(animation: Animator) {
                    container.setBackgroundColor(backgroundTypedValue.data)
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View) {
        // Rebuilt for each view so the update listener captures this view's containers and not
        // ones from an earlier binding.
        lowTimeAnimator1 = createColorAnimator(R.attr.backgroundColorTop, binding!!.clock1Container)
        lowTimeAnimator2 = createColorAnimator(R.attr.backgroundColorBottom, binding!!.clock2Container)

        activity?.window?.let {
            // A missing theme id defaults to 2; ids outside 1..6 leave the status bar colour
            // unchanged.
            when (PreferenceUtil.preferences.getInt("KEY_THEME_ID", 2)) {
                1 -> { it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.theme_one_main) }
                2 -> { it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.theme_two_main) }
                3 -> { it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.theme_three_main) }
                4 -> { it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.theme_four_main) }
                5 -> { it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.theme_five_main) }
                6 -> { it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.theme_six_main) }
            }
        }

        binding!!.run {

            // Same theme id as above, selecting the icon set; any other value keeps the icons from
            // the layout.
            when (PreferenceUtil.preferences.getInt("KEY_THEME_ID", 2)) {
                1 -> {
                    actionGoToSettings.setImageResource(R.drawable.ic_settings_btn_first_theme)
                    actionPause.setImageResource(R.drawable.ic_pause_btn_first_theme)
                    actionRestart.setImageResource(R.drawable.ic_restart_btn_first_theme)
                }
                2 -> {
                    actionGoToSettings.setImageResource(R.drawable.ic_settings_btn_second_theme)
                    actionPause.setImageResource(R.drawable.ic_pause_btn_second_theme)
                    actionRestart.setImageResource(R.drawable.ic_restart_btn_second_theme)
                }
                3 -> {
                    actionGoToSettings.setImageResource(R.drawable.ic_settings_btn_third_theme)
                    actionPause.setImageResource(R.drawable.ic_pause_btn_third_theme)
                    actionRestart.setImageResource(R.drawable.ic_restart_btn_third_theme)
                }
                4 -> {
                    actionGoToSettings.setImageResource(R.drawable.ic_settings_btn_fourth_theme)
                    actionPause.setImageResource(R.drawable.ic_pause_btn_fourth_theme)
                    actionRestart.setImageResource(R.drawable.ic_restart_btn_fourth_theme)
                }
                5 -> {
                    actionGoToSettings.setImageResource(R.drawable.ic_settings_btn_fifth_theme)
                    actionPause.setImageResource(R.drawable.ic_pause_btn_fifth_theme)
                    actionRestart.setImageResource(R.drawable.ic_restart_btn_fifth_theme)
                }
                6 -> {
                    actionGoToSettings.setImageResource(R.drawable.ic_settings_btn_sixth_theme)
                    actionPause.setImageResource(R.drawable.ic_pause_btn_sixth_theme)
                    actionRestart.setImageResource(R.drawable.ic_restart_btn_sixth_theme)
                }
            }

            // Scoped to the fragment, so the provider returns the same ClockViewModel each time
            // the view is recreated while this fragment's store lives. That is why clockId below
            // can be compared against the previous value.
            val viewModelStoreOwner: ViewModelStoreOwner = this@ClockFragment
            val application = requireActivity().application
            val viewModelFactory = ViewModelFactory(application)
            val viewModelProvider = ViewModelProvider(viewModelStoreOwner, viewModelFactory)
            viewModel = viewModelProvider[ClockViewModel::class.java]

            // Settings are copied in on every view creation, so changes made on the settings
            // screen apply on return. The default alert threshold is 10000 ms.
            viewModel.lowTimeWarning = PreferenceUtil.preferences.getBoolean("KEY_LOW_TIME_WARNING", true)
            viewModel.alertVibrate = PreferenceUtil.preferences.getBoolean("KEY_ALERT_VIBRATE", true)
            viewModel.alertSound = PreferenceUtil.preferences.getBoolean("KEY_ALERT_SOUND", true)
            viewModel.alertTime = PreferenceUtil.preferences.getLong("KEY_ALERT_TIME", 10000L)

            // Called after the alert fields are assigned, so it works from the values just read.
            viewModel.setAlertTimeChecks()

            viewModel.soundAfterMove = PreferenceUtil.preferences.getBoolean("KEY_SOUND_AFTER_MOVE", true)

            // A stored id of -1 means no saved clock. Any id that differs from the model's current
            // one is recorded, even when loading is skipped.
            val id = PreferenceUtil.preferences.getLong("KEY_CLOCK_ID", -1L)
            if (id != viewModel.clockId) {
                viewModel.clockId = id
                // Only load the newly selected clock while neither timer has been started
                if (viewModel.timer1.state == 0 && viewModel.timer2.state == 0) {
                    viewModel.initializeCurrentClock()
                }
            }

            // The emitted Float is the guideline fraction, for example 0.5f splits the screen in
            // half. The delayed AutoTransition animates the move over 250 ms instead of jumping.
            viewModel.currentTurnLabel.observe(viewLifecycleOwner, Observer<Float> {
                val transition: Transition = AutoTransition()
                transition.duration = 250
                TransitionManager.beginDelayedTransition(root, transition)
                guideline.setGuidelinePercent(it)
            })

            // Flashes only on player 1's turn, only when alertAnimation is on and remaining time
            // is below alertTime. With alertTime 10000, a time of 9500 flashes on each new
            // formatted value. A null time counts as 0 and so also flashes.
            viewModel.formattedTime1.observe(viewLifecycleOwner, Observer {
                clock1.textViewClock.text = it.toString()
                if (viewModel.alertAnimation && viewModel.currentTurn.value == 1) {
                    if ((viewModel.time1Millis.value ?: 0L) < viewModel.alertTime) {
                        lowTimeAnimator1.start()
                    }
                }
            })

            viewModel.formattedTime2.observe(viewLifecycleOwner, Observer {
                clock2.textViewClock.text = it.toString()
                if (viewModel.alertAnimation && viewModel.currentTurn.value == 2) {
                    if ((viewModel.time2Millis.value ?: 0L) < viewModel.alertTime) {
                        lowTimeAnimator2.start()
                    }
                }
            })

            // Clears the flag after navigating so that observing it again on return does not
            // navigate a second time.
            viewModel.showSettings.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_clockFragment_to_clockListFragment))
                    viewModel.showSettings.value = false
                }
            })

            // Any emission, whatever its value, sets both hints to the paused text; the
            // player-ready observers decide whether the hints are visible.
            viewModel.timerPaused.observe(viewLifecycleOwner, Observer {
                clock1.textViewHint.text = getString(R.string.paused_clock_hint)
                clock2.textViewHint.text = getString(R.string.paused_clock_hint)
            })

            viewModel.player1Ready.observe(viewLifecycleOwner, Observer {
                clock1.textViewHint.visibility = if (it == true) View.VISIBLE else View.GONE
            })

            viewModel.player2Ready.observe(viewLifecycleOwner, Observer {
                clock2.textViewHint.visibility = if (it == true) View.VISIBLE else View.GONE
            })

            // The if/else yields a view whose visibility is then set to VISIBLE. True shows
            // settings and restart and hides pause; false hides settings and restart and shows
            // pause.
            viewModel.timer1Enabled.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    actionPause.visibility = View.GONE
                    actionGoToSettings.visibility = View.VISIBLE
                    actionRestart
                } else {
                    actionGoToSettings.visibility = View.GONE
                    actionRestart.visibility = View.GONE
                    actionPause
                }.visibility = View.VISIBLE
            })

            // bonusCount is shown on clock 1 and overtimeCount on clock 2, through the same text
            // view type.
            viewModel.bonusCount.observe(viewLifecycleOwner, Observer {
                clock1.textMovementsCount.text = it.toString()
            })

            viewModel.overtimeCount.observe(viewLifecycleOwner, Observer {
                clock2.textMovementsCount.text = it.toString()
            })

            viewModel.incrementView.observe(viewLifecycleOwner, Observer {
                // The period texts are visible only when incrementView emits 0; any other value
                // hides both.
                clock1.textByoyomiPeriods.visibility = if (it == 0) { View.VISIBLE } else { View.GONE }
                clock2.textByoyomiPeriods.visibility = if (it == 0) { View.VISIBLE } else { View.GONE }
            })

            viewModel.periodCount.observe(viewLifecycleOwner, Observer {
                clock1.textByoyomiPeriods.text = it.toString()
            })

            viewModel.delayCount.observe(viewLifecycleOwner, Observer {
                clock2.textByoyomiPeriods.text = it.toString()
            })

            viewModel.player1Alerted.observe(viewLifecycleOwner, Observer<Boolean> {
                // Nothing to update in this view for this event
            })

            viewModel.player2Alerted.observe(viewLifecycleOwner, Observer<Boolean> {
                // Nothing to update in this view for this event
            })

            // Any emission makes both clock areas non-clickable. True then swaps clock 1's time
            // for the lose image.
            viewModel.player1Active.observe(viewLifecycleOwner, Observer {
                clock1.root.isClickable = false
                clock2.root.isClickable = false
                clock1.textViewClock.visibility = if (it == true) View.GONE else View.VISIBLE
                clock1.imageViewLose.visibility = if (it == true) View.VISIBLE else View.GONE
            })

            // Mirror of the player 1 handler for clock 2; it also disables both areas.
            viewModel.player2Active.observe(viewLifecycleOwner, Observer {
                clock1.root.isClickable = false
                clock2.root.isClickable = false
                clock2.textViewClock.visibility = if (it == true) View.GONE else View.VISIBLE
                clock2.imageViewLose.visibility = if (it == true) View.VISIBLE else View.GONE
            })

            // If the tap sound is still playing from a quick earlier tap, it is rewound so each
            // tap starts from the beginning. Resetting the flag makes the event fire once.
            viewModel.alertEnabled.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    if (tapSound.isPlaying) {
                        tapSound.pause()
                        tapSound.seekTo(0)
                    }
                    tapSound.start()
                    viewModel.alertEnabled.value = false
                }
            })

            // Vibration and sound are gated separately by the flags read at view creation. On API
            // 26+ any running vibration is cancelled before a 500 ms one-shot; older devices use
            // the long-based call for the same 500 ms. This flag is not reset here.
            viewModel.alertWarningEvent.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    if (viewModel.alertVibrate) {
                        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.cancel()
                            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vibrator.vibrate(500)
                        }
                    }

                    if (viewModel.alertSound) {
                        if (lowTimeSound.isPlaying) {
                            lowTimeSound.pause()
                            lowTimeSound.seekTo(0)
                        }
                        lowTimeSound.start()
                    }
                }
            })

            // The time-up sound is not gated by alertSound and restarts from zero if it is already
            // playing.
            viewModel.alertEvent.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    if (timeUpSound.isPlaying) {
                        timeUpSound.pause()
                        timeUpSound.seekTo(0)
                    }
                    timeUpSound.start()
                }
            })

            // Each listener is given the fragment; the index and the second ClickListener argument
            // (0 for pause, 1 for settings) tell the listeners apart.
            clock1.root.setOnTouchListener(TouchListener(this@ClockFragment))
            clock2.root.setOnTouchListener(IndexedTouchListener(0, this@ClockFragment))
            actionPause.setOnClickListener(ClickListener(this@ClockFragment, 0))
            actionRestart.setOnClickListener(IndexedClickListener(0, this@ClockFragment))
            actionGoToSettings.setOnClickListener(ClickListener(this@ClockFragment, 1))
        }
    }

    /**
     * Builds a confirmation dialog whose positive button calls resetTimers with the current
     * context; cancelling just closes it. It needs viewModel to have been set in onViewCreated.
     */
    fun showResetDialog() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder.setTitle(R.string.reset_timer_title)
        dialogBuilder.setPositiveButton(R.string.reset_button) { _, _ ->
            viewModel.resetTimers(requireContext())
        }
        dialogBuilder.setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.cancel() }
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }
}
