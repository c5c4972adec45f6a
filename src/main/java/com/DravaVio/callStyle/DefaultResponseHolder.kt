/*
 * Builds the default accept/decline panel for a call screen. The constructor inflates a layout,
 * checks in a fixed nested order that each of eight child views exists, wraps them in an
 * AcceptDeclineBinding and wires three click targets to the call activity. The first missing ID
 * aborts construction with a NullPointerException that names the resource, so a half-built holder
 * cannot exist. Once construction returns, getView hands back the inflated root, which is not
 * attached to any parent; the caller must add it to a view hierarchy itself.
 */
package com.DravaVio.callStyle

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import app.binding.AcceptDeclineBinding
import app.common.CommonUtils
import app.resources.LayoutRes
import app.resources.ViewIds

import com.DravaVio.activity.CallActionClickListener
import com.DravaVio.activity.CallActivity

/**
 * The two CallActivity references play separate roles: activity supplies the layout inflater, and
 * callActivity is the receiver handed to every click listener. The same instance may be passed for
 * both.
 */
class DefaultResponseHolder(
    activity: CallActivity,
    callActivity: CallActivity
) {
    /**
     * Set only as the last step of init, after every lookup has passed, so any constructed holder
     * has it initialized and getView cannot hit an uninitialized lateinit.
     */
    private lateinit var view: View

    init {
        // Inflating with a null root and attachToRoot false leaves the view detached, and
        // LayoutInflater then ignores the root element's layout_ attributes until a parent applies
        // its own params.
        val inflate = activity.layoutInflater.inflate(LayoutRes.response_style_default, null, false)
        run {
            // findViewByIdRecursive searches the inflated tree. The nullable cast turns a missing
            // view into null, while a view of another type under this ID throws ClassCastException
            // instead.
            val guidelineBottom: Guideline? =
                CommonUtils.findViewByIdRecursive(ViewIds.guideline_bottom, inflate) as Guideline?
            if (guidelineBottom == null) {
                // getResourceName turns the numeric ID into its resource name for the message, so
                // the failure says which view the layout lacks; the same pattern repeats for each
                // lookup below.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.getResources().getResourceName(ViewIds.guideline_bottom)
                    )
                )
            }
            run {
                val guidelineTop: Guideline? =
                    CommonUtils.findViewByIdRecursive(ViewIds.guideline_top, inflate) as Guideline?
                if (guidelineTop == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflate.getResources().getResourceName(ViewIds.guideline_top)
                        )
                    )
                }
                run {
                    val icAccept: AppCompatImageView? =
                        CommonUtils.findViewByIdRecursive(ViewIds.ic_accept, inflate) as AppCompatImageView?
                    if (icAccept == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.getResources().getResourceName(ViewIds.ic_accept)
                            )
                        )
                    }
                    run {
                        val icDecline: AppCompatImageView? =
                            CommonUtils.findViewByIdRecursive(ViewIds.ic_decline, inflate) as AppCompatImageView?
                        if (icDecline == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate.getResources().getResourceName(ViewIds.ic_decline)
                                )
                            )
                        }
                        run {
                            val layoutMsg: LinearLayout? =
                                CommonUtils.findViewByIdRecursive(ViewIds.layout_msg, inflate) as LinearLayout?
                            if (layoutMsg == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        inflate.getResources().getResourceName(ViewIds.layout_msg)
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
                                    val lyAccept: ConstraintLayout? =
                                        CommonUtils.findViewByIdRecursive(
                                            ViewIds.ly_accept,
                                            inflate
                                        ) as ConstraintLayout?
                                    if (lyAccept == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                inflate.getResources().getResourceName(ViewIds.ly_accept)
                                            )
                                        )
                                    }
                                    run {
                                        val lyDecline: ConstraintLayout? =
                                            CommonUtils.findViewByIdRecursive(
                                                ViewIds.ly_decline,
                                                inflate
                                            ) as ConstraintLayout?
                                        if (lyDecline == null) {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    inflate.getResources().getResourceName(ViewIds.ly_decline)
                                                )
                                            )
                                        }
                                        // The root itself is cast to ConstraintLayout, so the
                                        // layout's top-level element must be that type. The
                                        // guidelines, icons and layoutMsg go into the binding but
                                        // receive no listeners here.
                                        val binding = AcceptDeclineBinding(
                                            inflate as ConstraintLayout,
                                            guidelineBottom,
                                            guidelineTop,
                                            icAccept,
                                            icDecline,
                                            layoutMsg,
                                            llMsg,
                                            lyAccept,
                                            lyDecline
                                        )
                                        // One listener class serves all three targets, told apart
                                        // by the integer it carries: 19 for lyAccept, 20 for
                                        // lyDecline and 21 for llMsg, each holding a reference to
                                        // callActivity.
                                        binding.lyAccept.setOnClickListener(CallActionClickListener(callActivity, 19))
                                        binding.lyDecline.setOnClickListener(CallActionClickListener(callActivity, 20))
                                        binding.llMsg.setOnClickListener(CallActionClickListener(callActivity, 21))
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

    /**
     * Valid only after construction has succeeded, and it returns the same root on every call
     * rather than a fresh inflation.
     */
    fun getView(): View = view
}
