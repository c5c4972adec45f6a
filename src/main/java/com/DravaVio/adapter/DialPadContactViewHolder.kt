/*
 * Binds one contact row of the dial pad list: photo, name and number, with the adapter's current
 * query highlighted in its select color. Highlighting runs in coroutines on Dispatchers.Default,
 * one job for the name and one for the number. Each job is kept in a field so a rebind of this
 * recycled holder cancels the previous job first. With an empty query the plain texts and the
 * adapter's colors are set directly and no job runs.
 */
package com.DravaVio.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactCardBinding
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.setSafeClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DialPadModel

internal class DialPadContactViewHolder(
    private val adapter: DialPadAdapter,
    private val binding: ContactCardBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Pending highlight work for the currently bound item; cancelled on each bind so a late result
     * for an earlier contact is not applied.
     */
    private var nameHighlightJob: Job? = null
    private var numberHighlightJob: Job? = null

    fun bind(contact: DialPadModel) {
        with(binding) {
            adapter.activity.loadContactImage(
                path = contact.photoUri,
                imageView = itemContactImage,
                placeholderName = contact.name,
                placeholderSize = 150
            )

            nameHighlightJob?.cancel()
            if (adapter.textToHighlight.isEmpty()) {
                itemContactName.text = contact.name
                itemContactName.setTextColor(adapter.mainTextColor)
            } else {
                // A query with any non-digit character goes to HighlightDialPadItemCoroutine.run;
                // a digits-only query creates a DialPadItemHighlighter instead.
                nameHighlightJob = if (!TextUtils.isDigitsOnly(adapter.textToHighlight)) {
                    CoroutineScope(Dispatchers.Default).launch {
                        HighlightDialPadItemCoroutine(contact, adapter, itemContactName).run()
                    }
                } else {
                    CoroutineScope(Dispatchers.Default).launch {
                        DialPadItemHighlighter(contact, adapter, itemContactName)
                    }
                }
            }

            numberHighlightJob?.cancel()
            if (adapter.textToHighlight.isEmpty()) {
                itemContactNumber.text = contact.number
                itemContactNumber.setTextColor(adapter.h2TextColor)
            } else {
                numberHighlightJob = CoroutineScope(Dispatchers.Default).launch {
                    val fullText = contact.number
                    val spannable = SpannableString(fullText)
                    val query = adapter.textToHighlight
                    val highlightColor = adapter.selectColor

                    if (query.isNotEmpty()) {
                        // Normalize numbers
                        val cleanedFull = fullText.filter { it.isDigit() || it == '+' }
                        val cleanedQuery = query.filter { it.isDigit() || it == '+' }

                        // Track which characters in fullText are part of normalized representation
                        val normalizedToOriginalIndexMap = mutableListOf<Int>()
                        fullText.forEachIndexed { index, c ->
                            if (c.isDigit() || c == '+') {
                                normalizedToOriginalIndexMap.add(index)
                            }
                        }

                        if (cleanedQuery.isNotEmpty()) {
                            var normalizedIndex = cleanedFull.indexOf(cleanedQuery)
                            while (normalizedIndex >= 0) {
                                val normalizedEnd = normalizedIndex + cleanedQuery.length
                                // Example: fullText "+1 (555) 123" gives cleanedFull "+1555123"
                                // and map [0,1,4,5,6,9,10,11]; query "555" matches at 2, so start
                                // = map[2] = 4 and end = map[4] + 1 = 7, which colors "555" inside
                                // the parentheses.
                                val start = normalizedToOriginalIndexMap.getOrNull(normalizedIndex) ?: break
                                val end = normalizedToOriginalIndexMap.getOrNull(normalizedEnd - 1)?.plus(1) ?: break
                                spannable.setSpan(
                                    ForegroundColorSpan(highlightColor),
                                    start,
                                    end,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                // Searching again from one past the previous hit lets overlapping
                                // matches each get their own span.
                                normalizedIndex = cleanedFull.indexOf(cleanedQuery, normalizedIndex + 1)
                            }
                        }

                        // Also highlight exact query matches in the original string
                        var exactIndex = fullText.indexOf(query, ignoreCase = true)
                        while (exactIndex >= 0) {
                            val endIndex = exactIndex + query.length
                            spannable.setSpan(
                                ForegroundColorSpan(highlightColor),
                                exactIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            exactIndex = fullText.indexOf(query, endIndex, ignoreCase = true)
                        }
                    }

                    withContext(Dispatchers.Main) {
                        // Applies the spans on the main thread, and only if this job was not
                        // cancelled by a later bind.
                        if (isActive) highlightTextSetter(itemContactNumber, spannable)
                    }
                }

            }

            itemContactFrame.setSafeClickListener {
                adapter.onContactClicked(contact)
            }
        }
    }
}
