package no.cysato.presentation.common.view.textview

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import no.cysato.R

/**
 * Custom text view which applies its own ellipsize strategy.
 * Custom text can be also set as ellipsis, by default an ellipsis character ("&hellip;") is used.
 */
class EllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    var isEllipsized = false
        private set
    private var isStale: Boolean = false
    private var maxLines: Int = -1
    private var ellipsizeStrategy: EllipsizeStrategy? = null
    private val ellipsizeListeners: MutableList<EllipsizeListener> = ArrayList()
    private var fullText: CharSequence? = null

    /**
     * Specifies the ellipsis of the view. By default an ellipsis ("&hellip;") will be set as a
     * ellipsis.
     *
     */
    var ellipsis: CharSequence = ELLIPSIS_DEFAULT
        set(value) {
            field = value
            // This takes effect on the next draw, when the text is rebuilt from fullText.
            isStale = true
        }

    /**
     * TextView's constructor has already passed the layout's spacing to setLineSpacing before
     * these initializers run, so they start from what TextView holds.
     */
    private var localLineSpacingMultiplier = lineSpacingMultiplier
    private var lineAdditionalVerticalPadding = lineSpacingExtra

    init {
        getValuesFromAttributes(context, attrs, defStyle)
    }

    private fun getValuesFromAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(
                android.R.attr.maxLines,
                android.R.attr.ellipsize
            ), defStyle, 0
        )

        // Without a maxLines attribute, the view is limited to 2 lines.
        setMaxLines(typedArray.getInt(0, 2))
        // TextView's constructor passed android:ellipsize in before this class's fields were set.
        TextUtils.TruncateAt.values().getOrNull(typedArray.getInt(1, 0) - 1)?.let { setEllipsize(it) }
        typedArray.recycle()

        val typedArrayCustom = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTextView, defStyle, 0)
        // The ellipsis replaces the default only when the custom attribute is given.
        typedArrayCustom.getText(0)?.let {
            ellipsis = it
        }
        typedArrayCustom.recycle()
    }

    /**
     * Set the maximum number of lines to display in the specified TextView.
     */
    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        this.maxLines = maxLines
        isStale = true
    }

    override fun getMaxLines(): Int {
        // return the maxLines value that WE specify rather than the default method
        return maxLines
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        fullText = text

        // Null or empty text is passed straight to super; any other text is only marked stale
        // and gets ellipsized and set on the next draw, which is asked for here.
        if (text == null || text.isEmpty()) {
            super.setText(text, type)
        } else {
            // Until the next draw, text still returns what was shown before.
            isStale = true
            invalidate()
        }
    }

    /**
     * Adds a listener for EllipsizeListener
     *
     * @param listener Listener for EllipsizeTextView
     */
    fun addEllipsizeListener(listener: EllipsizeListener) {
        // Duplicates are allowed, so a listener added twice is called twice; removing it drops one
        // occurrence.
        ellipsizeListeners.add(listener)
    }

    /**
     * Removes a listener for EllipsizeTextView
     *
     * @param listener Listener for EllipsizeTextView
     */
    fun removeEllipsizeListener(listener: EllipsizeListener) {
        ellipsizeListeners.remove(listener)
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        // These values are kept because createWorkingLayout has to repeat them when measuring.
        lineAdditionalVerticalPadding = add
        localLineSpacingMultiplier = mult

        super.setLineSpacing(add, mult)
    }

    override fun setEllipsize(where: TextUtils.TruncateAt) {
        // Base TextView kind of screws us on this, so let's snatch a reference to the value
        // NOTE: We never call super.setEllipsize() here because the ellipsis strategy is maintained in
        // the aptly named ellipsizeStrategy field

        ellipsizeStrategy = when (where) {
            TextUtils.TruncateAt.END -> EllipsizeEndStrategy()
            TextUtils.TruncateAt.MIDDLE -> EllipsizeMiddleStrategy()
            TextUtils.TruncateAt.START -> EllipsizeStartStrategy()
            // Marquee is not supported; the text is left whole.
            TextUtils.TruncateAt.MARQUEE -> EllipsizeNoneStrategy()
            else -> EllipsizeNoneStrategy()
        }
    }

    /**
     * Updates the view to use the default ellipsis behavior
     */
    fun setDefaultEllipsis() {
        ellipsis = ELLIPSIS_DEFAULT
        isStale = true
    }

    /**
     * Ellipsizing happens here rather than in setText because the measuring layouts need the
     * view's laid-out width.
     */
    override fun onDraw(canvas: Canvas) {
        // If the text is stale, clear the ellipsize setting of super and then
        // set the text again from the full text
        if (isStale) {
            super.setEllipsize(null)
            resetText()
        }
        super.onDraw(canvas)
    }

    private fun resetText(type: BufferType = BufferType.NORMAL) {
        var workingText = fullText
        var ellipsized = false

        val maxLines = getMaxLines()

        // Do ellipsis text replacement if maxLines != -1
        if (maxLines != -1) {
            workingText = ellipsizeStrategy?.processText(fullText) ?: fullText
            // With no strategy set, nothing is cut and ellipsized stays false.
            // EllipsizeNoneStrategy leaves the text whole but still reports ellipsized when it
            // needs more than maxLines lines.
            ellipsized = !(ellipsizeStrategy?.isInLayout(fullText) ?: true)
        }

        // Only call super.setText if the text changed
        if (workingText != text) {
            // Going to super.setText skips this class's override, so fullText keeps the whole text
            // and isStale is not set again.
            super.setText(workingText, type)
        }

        // Changes made, now clearing out stale value
        isStale = false

        // Listeners hear only changes in the ellipsized state, not every redraw.
        if (ellipsized != isEllipsized) {
            isEllipsized = ellipsized
            for (listener in ellipsizeListeners) {
                listener.ellipsizeStateChanged(ellipsized)
            }
        }
    }

    /**
     * EllipsizeListener is a listener used to receive updates about text ellipsizing.
     */
    interface EllipsizeListener {
        /**
         * This method is invoked when the ellipsized state of the text changes, so that
         * [EllipsizeTextView.isEllipsized] stays in sync.
         *
         *
         * Use this method to be notified when text gets truncated or ellipsized and adjust any dependent
         * UI elements appropriately
         *
         * @param ellipsized TextView has ellipsized text
         */
        fun ellipsizeStateChanged(ellipsized: Boolean)
    }

    /**
     * The EllipsizeStrategy class is the base class for implementing ellipsize calculation
     * strategies.
     */
    private abstract inner class EllipsizeStrategy {

        /**
         * Given a string with a specified max lines and width, determine the proper format of
         * the string that will conform to the requested display restrictions.
         *
         * @param text Full string to fit into view
         * @return Shortened string that fits within specified metrics
         */
        fun processText(text: CharSequence?): CharSequence? {
            return if (!isInLayout(text)) {
                createEllipsizedText(text)
            } else {
                text
            }
        }

        /**
         * Determine if a string fits correctly within view bounds.
         *
         * @param text CharSequence to measure against specified formatting
         * @return `true` if string fits, `false` otherwise
         */
        fun isInLayout(text: CharSequence?): Boolean {
            val fullLayout = createWorkingLayout(text)
            // maxLines here is this view's own field, set through setMaxLines.
            return fullLayout.lineCount <= maxLines
        }

        /**
         * The meat and potatoes of the class, this will take a modifiable source of a full string,
         * chop out the appropriate text that fits within the constraints and tack on the ellipsis
         * string to the requisite position. (E.g. at the beginning of the string, or in the middle
         * or at the end.)
         *
         * @param fullText The text to fit within view constraints
         * @return Properly shortened string with ellipsis inserted
         */
        protected abstract fun createEllipsizedText(fullText: CharSequence?): CharSequence?

        /**
         * Create a working text layout based on the size of the text view
         *
         * @param workingText CharSequence to format
         * @return Formatted text layout
         */
        protected fun createWorkingLayout(workingText: CharSequence?): Layout {
            // Lines are broken at the view width minus horizontal padding, with the spacing stored
            // from setLineSpacing, so the measured line count follows the view's own settings.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(
                    workingText ?: "", 0, workingText?.length ?: 0, paint,
                    width - paddingLeft - paddingRight
                )
                    .setIncludePad(false)
                    .setLineSpacing(lineAdditionalVerticalPadding, localLineSpacingMultiplier)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .build()
            } else {

                @Suppress("Deprecation")
                StaticLayout(
                    workingText, paint,
                    width - paddingLeft - paddingRight,
                    Layout.Alignment.ALIGN_NORMAL, localLineSpacingMultiplier,
                    lineAdditionalVerticalPadding, false
                )
            }
        }
    }

    private inner class EllipsizeEndStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence?): CharSequence? {
            var workingLayout = createWorkingLayout(fullText)
            // This is the offset just past the last character that fits within maxLines lines. For
            // example, 100 chars with the first 80 fitting gives endIndex 80 and 20 chars to cut.
            val endIndex = workingLayout.getLineEnd(maxLines - 1)

            var charactersToRemove = (fullText?.length ?: 0) - endIndex
            // At least ellipsis.length characters go, so there is room for the ellipsis.
            if (charactersToRemove < ellipsis.length) {
                charactersToRemove = ellipsis.length
            }

            var trimmedText: CharSequence = fullText?.subSequence(0, (fullText.length - charactersToRemove)) ?: ""
            workingLayout = createWorkingLayout(TextUtils.concat(trimmedText, ellipsis))

            while (workingLayout.lineCount > maxLines) {
                // Each pass drops the last word together with its leading space, so the ellipsis
                // follows a word directly. Text with no space can still overflow.
                val lastSpace = TextUtils.lastIndexOf(trimmedText, ' ')
                if (lastSpace == -1) {
                    break
                }
                trimmedText = trimmedText.subSequence(0, lastSpace)
                workingLayout = createWorkingLayout(TextUtils.concat(trimmedText, ellipsis))
            }

            trimmedText = TextUtils.concat(trimmedText, ellipsis)

            return trimmedText
        }
    }

    private inner class EllipsizeMiddleStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence?): CharSequence? {
            var workingLayout = createWorkingLayout(fullText)
            val endIndex = workingLayout.getLineEnd(maxLines - 1)

            var charactersToRemove = (fullText?.length ?: 0) - endIndex
            if (charactersToRemove < ellipsis.length) {
                charactersToRemove = ellipsis.length
            }
            // NOTE:  leftovers is the pad added to keep the left and right halves the same
            // regardless of endIndex being odd or even.

            val leftovers = endIndex % 2
            charactersToRemove += leftovers

            var trimmedPrefixText: CharSequence = fullText?.subSequence(0, (fullText.length / 2 - charactersToRemove / 2)) ?: ""
            var trimmedPostfixText: CharSequence = fullText?.subSequence((fullText.length / 2 + charactersToRemove / 2), fullText.length) ?: ""

            workingLayout = createWorkingLayout(TextUtils.concat(trimmedPrefixText, ellipsis, trimmedPostfixText))

            // Each pass removes one word from each half. The prefix loses its trailing space while
            // the postfix keeps its leading one. The loop stops as soon as either half has no
            // space.
            while (workingLayout.lineCount > maxLines) {
                val lastPrefixSpace = TextUtils.lastIndexOf(trimmedPrefixText, ' ')
                val firstPostfixSpace = TextUtils.indexOf(trimmedPostfixText, ' ')

                if (lastPrefixSpace == -1 || firstPostfixSpace == -1) {
                    break
                }

                trimmedPrefixText =
                    trimmedPrefixText.subSequence(0, lastPrefixSpace)
                trimmedPostfixText =
                    trimmedPostfixText.subSequence(firstPostfixSpace, trimmedPostfixText.length)

                workingLayout = createWorkingLayout(TextUtils.concat(trimmedPrefixText, ellipsis, trimmedPostfixText))
            }

            return TextUtils.concat(trimmedPrefixText, ellipsis, trimmedPostfixText)
        }
    }

    private inner class EllipsizeStartStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence?): CharSequence? {
            var workingLayout = createWorkingLayout(fullText)
            val endIndex = workingLayout.getLineEnd(maxLines - 1)

            var charactersToRemove = (fullText?.length ?: 0) - endIndex
            if (charactersToRemove < ellipsis.length) {
                charactersToRemove = ellipsis.length
            }

            var workingText: CharSequence = fullText?.subSequence(charactersToRemove, fullText.length) ?: ""
            workingLayout = createWorkingLayout(TextUtils.concat(workingText, ellipsis))

            while (workingLayout.lineCount > maxLines) {
                val firstSpace = TextUtils.indexOf(workingText, ' ')
                if (firstSpace == -1) {
                    break
                }
                // Each pass drops the first word together with its trailing space, so the ellipsis
                // precedes a word directly. Text with no space can still overflow.
                workingText = workingText.subSequence(firstSpace + 1, workingText.length)
                workingLayout = createWorkingLayout(TextUtils.concat(workingText, ellipsis))
            }

            return TextUtils.concat(ellipsis, workingText)
        }
    }

    private inner class EllipsizeNoneStrategy : EllipsizeStrategy() {
        override fun createEllipsizedText(fullText: CharSequence?): CharSequence? {
            return fullText
        }
    }

    companion object {
        /**
         * A single horizontal ellipsis character, U+2026.
         */
        private val ELLIPSIS_DEFAULT = Character.toString('\u2026')
    }
}
