/*
 * Drives a slide-to-answer incoming-call panel. The constructor inflates the layout, validates ten
 * child views into an IncomingSlideBinding, registers a layout listener and click listeners, and
 * starts the shimmer. The companion's onSlideTouch reads the controller's startPoint, endPoint,
 * initialX and acceptWidth, so these must be set through the setters before a drag can move
 * anything; while endPoint is still 0, the slide is clamped to zero. A drag past acceptWidth
 * answers the current call, and a shorter one springs back over 300 ms. The other companion
 * methods hang up or request a permission through the owning CallActivity.
 */
package com.DravaVio.callStyle

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import app.binding.IncomingSlideBinding
import callback.CallCallback
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.ViewIds

import com.DravaVio.activity.CallActivity
import com.DravaVio.activity.CallActivityCallback
import com.DravaVio.extensions.performHapticIfAttached
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.CallUtils
import com.facebook.shimmer.ShimmerFrameLayout

import kotlin.math.max

/**
 * activity supplies the inflater, and callActivity is stored as callback. Every companion method
 * later casts callback back to CallActivity, so it must stay a CallActivity instance.
 */
class SlideAnswerController(
    activity: CallActivity,
    callActivity: CallActivity
) {
    /**
     * Assigned only at the end of init, once every lookup has succeeded.
     */
    private lateinit var view: View
    private val callback: CallCallback
    /**
     * The background's resting left margin: ACTION_MOVE adds the slide to it and the reset
     * animation returns to it.
     */
    private var startPoint = 0f
    /**
     * Upper clamp for the drag in pixels. A negative value is raised to 0 by max, and then the
     * button cannot move.
     */
    private var endPoint = 0f
    /**
     * The raw screen X recorded on ACTION_DOWN. MOVE and UP measure the slide from it, so a
     * gesture without a DOWN measures from the previous gesture's start, or from 0.
     */
    private var initialX = 0f
    /**
     * totalWidth and btnWidth are stored and exposed through getters and setters, but the logic in
     * this class does not read them.
     */
    private var totalWidth = 0
    private var btnWidth = 0
    /**
     * Distance in pixels that the finger must strictly exceed on release for the call to be
     * answered.
     */
    private var acceptWidth = 0

    fun getView(): View = view
    fun getEndPoint(): Float = endPoint
    fun getTotalWidth(): Int = totalWidth
    fun getBtnWidth(): Int = btnWidth
    fun setTotalWidth(totalWidth: Int) {
        this.totalWidth = totalWidth
    }

    fun setBtnWidth(btnWidth: Int) {
        this.btnWidth = btnWidth
    }

    fun setAcceptWidth(acceptWidth: Int) {
        this.acceptWidth = acceptWidth
    }

    fun setStartPoint(startPoint: Float) {
        this.startPoint = startPoint
    }

    fun setEndPoint(endPoint: Float) {
        this.endPoint = endPoint
    }

    companion object {
        @JvmStatic
        fun onSlideTouch(
            controller: SlideAnswerController,
            binding: IncomingSlideBinding,
            view: View,
            motionEvent: MotionEvent
        ) {
            when (motionEvent.action) {
                // Cancel is treated like a release, so an interrupted gesture still answers if it
                // has already travelled far enough.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Unlike in ACTION_MOVE, this distance is not clamped. With acceptWidth 200, a
                    // release 230 px right of initialX answers even if the button stopped at
                    // endPoint 150, and a leftward release gives a negative value that falls to
                    // the reset branch.
                    val totalSlide = motionEvent.getRawX() - controller.initialX
                    if (totalSlide > controller.acceptWidth) {
                        // Answers the call matching the activity's currentCallId. If CallUtils
                        // returns null, the ?. skips answer and the button stays where the drag
                        // left it.
                        view.performHapticIfAttached()
                        (controller.callback as CallActivity).let { activity ->
                            CallUtils.getCallById(activity.currentCallId)?.answer(0)
                        }
                    } else {
                        // Reset path: the button slides back to translationX 0 over 300 ms, and
                        // the slide hint becomes visible (0 is View.VISIBLE) only when that
                        // animation ends.
                        binding.btnAccept.animate()
                            .translationX(0f)
                            .setDuration(300L)
                            .withEndAction {
                                binding.txtSlide.visibility = 0
                            }
                            .start()
                        // At the same time, the background's margin animates from its current left
                        // edge back to startPoint over the same 300 ms, so both parts arrive
                        // together.
                        val duration =
                            ValueAnimator.ofFloat(
                                binding.lyBackground.left.toFloat(),
                                controller.startPoint
                            ).setDuration(300L)
                        // Dispatcher kind 0 truncates each animated Float to Int and writes it
                        // into lyBackground's leftMargin.
                        duration.addUpdateListener(
                            AnimationUpdateDispatcher(
                                0,
                                binding
                            )
                        )
                        duration.start()
                    }
                }

                MotionEvent.ACTION_DOWN -> {
                    // Only the start position is recorded here; no view moves on touch down.
                    controller.initialX = motionEvent.getRawX()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: initialX 100, raw X 250 and endPoint 120 give 150, which is clamped
                    // to 120. A leftward drag clamps to 0, so the button never moves left of its
                    // rest position.
                    val totalSlide = (motionEvent.getRawX() - controller.initialX)
                        .coerceIn(0.0f, max(controller.endPoint, 0.0f))
                    binding.btnAccept.translationX = totalSlide
                    // The background's margin follows the button: with startPoint 40 and a 120 px
                    // slide, the margin becomes 160, keeping the background edge in step with the
                    // button's travel.
                    binding.lyBackground.layoutParams =
                        (binding.lyBackground.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            leftMargin = (controller.startPoint + totalSlide).toInt()
                        }
                    // The hint shows (0, View.VISIBLE) only while the slide is at most 20 px, and
                    // leaves the layout (8, View.GONE) beyond that; a slide of 21 px hides it.
                    binding.txtSlide.visibility = if (totalSlide <= 20.0f) 0 else 8
                }
            }
        }

        @JvmStatic
        fun onPermissionRequestClicked(
            controller: SlideAnswerController,
            view: View
        ) {
            // Passes PERMISSION_CODE_SMS_PERMISSION in a one-element array to
            // requestPermissionsThenRun, along with a CallActivityCallback carrying code 0.
            view.performHapticIfAttached()
            (controller.callback as CallActivity).let { activity ->
                activity.requestPermissionsThenRun(
                    arrayOf(AppConstants.PERMISSION_CODE_SMS_PERMISSION),
                    CallActivityCallback(activity, 0)
                )
            }
        }

        @JvmStatic
        fun onDeclineClicked(controller: SlideAnswerController, view: View) {
            // Haptic feedback fires first, then updateUserEndCall runs before hangUpCall, which is
            // keyed to the activity's current call id.
            view.performHapticIfAttached()
            (controller.callback as CallActivity).let { activity ->
                activity.updateUserEndCall()
                CallUtils.hangUpCall(activity.currentCallId)
            }
        }
    }

    init {
        callback = callActivity
        // Inflated detached with a null root, so the caller must attach getView() to a parent
        // itself.
        val inflate = activity.layoutInflater.inflate(LayoutRes.response_style_1, null, false)
        run {
            // Each nested block looks up one view and throws NullPointerException with the
            // resource name if it is absent. A view of the wrong type under an ID throws
            // ClassCastException from the cast instead.
            val btnAccept: AppCompatImageView? =
                CommonUtils.findViewByIdRecursive(ViewIds.btn_accept, inflate) as AppCompatImageView?
            if (btnAccept == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.getResources().getResourceName(ViewIds.btn_accept)
                    )
                )
            }
            run {
                val guidelineLeft: Guideline? =
                    CommonUtils.findViewByIdRecursive(ViewIds.guideline_left, inflate) as Guideline?
                if (guidelineLeft == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflate.getResources().getResourceName(ViewIds.guideline_left)
                        )
                    )
                }
                run {
                    val guidelineRight: Guideline? =
                        CommonUtils.findViewByIdRecursive(ViewIds.guideline_right, inflate) as Guideline?
                    if (guidelineRight == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.getResources().getResourceName(ViewIds.guideline_right)
                            )
                        )
                    }
                    run {
                        val llMsg: LinearLayout? =
                            CommonUtils.findViewByIdRecursive(ViewIds.llMsg, inflate) as LinearLayout?
                        if (llMsg == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate.getResources().getResourceName(ViewIds.llMsg)
                                )
                            )
                        }
                        run {
                            val lyBackground: LinearLayoutCompat? =
                                CommonUtils.findViewByIdRecursive(
                                    ViewIds.ly_background,
                                    inflate
                                ) as LinearLayoutCompat?
                            if (lyBackground == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        inflate.getResources().getResourceName(ViewIds.ly_background)
                                    )
                                )
                            }
                            run {
                                val lyButton: ConstraintLayout? =
                                    CommonUtils.findViewByIdRecursive(
                                        ViewIds.ly_button,
                                        inflate
                                    ) as ConstraintLayout?
                                if (lyButton == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            inflate.getResources().getResourceName(ViewIds.ly_button)
                                        )
                                    )
                                }
                                run {
                                    val shimmerViewContainer: ShimmerFrameLayout? =
                                        CommonUtils.findViewByIdRecursive(
                                            ViewIds.shimmer_view_container,
                                            inflate
                                        ) as ShimmerFrameLayout?
                                    if (shimmerViewContainer == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                inflate.getResources()
                                                    .getResourceName(ViewIds.shimmer_view_container)
                                            )
                                        )
                                    }
                                    run {
                                        val txtDecline: TextView? =
                                            CommonUtils.findViewByIdRecursive(
                                                ViewIds.txt_decline,
                                                inflate
                                            ) as TextView?
                                        if (txtDecline == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    inflate.getResources()
                                                        .getResourceName(ViewIds.txt_decline)
                                                )
                                            )
                                        }
                                        run {
                                            val txtSlide: TextView? =
                                                CommonUtils.findViewByIdRecursive(
                                                    ViewIds.txt_slide,
                                                    inflate
                                                ) as TextView?
                                            if (txtSlide == null) {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        inflate.getResources()
                                                            .getResourceName(ViewIds.txt_slide)
                                                    )
                                                )
                                            }
                                            run {
                                                // The root must be a ConstraintLayout for this cast
                                                // to succeed.
                                                val binding = IncomingSlideBinding(
                                                    inflate as ConstraintLayout,
                                                    btnAccept,
                                                    guidelineLeft,
                                                    guidelineRight,
                                                    llMsg,
                                                    lyBackground,
                                                    lyButton,
                                                    shimmerViewContainer,
                                                    txtDecline,
                                                    txtSlide
                                                )
                                                // The global layout listener receives both the
                                                // binding and this controller, and is invoked when
                                                // the background's view tree changes its layout, at
                                                // which point view sizes are known.
                                                binding.lyBackground.viewTreeObserver.addOnGlobalLayoutListener(
                                                    AllCallHistoryBackCallback(binding, this)
                                                )
                                                // The decline text and the message row get the same
                                                // listener class with codes 0 and 1, and both
                                                // listeners hold a reference to this controller.
                                                binding.txtDecline.setOnClickListener(
                                                    AllCallHistoryCallback(this, 0)
                                                )
                                                binding.llMsg.setOnClickListener(
                                                    AllCallHistoryCallback(
                                                        this,
                                                        1
                                                    )
                                                )
                                                // The shimmer starts at construction, and nothing in
                                                // this class stops it.
                                                binding.shimmerViewContainer.startShimmer()
                                                // Assigning view last means that any constructed
                                                // controller has it set.
                                                view = binding.getRoot()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
