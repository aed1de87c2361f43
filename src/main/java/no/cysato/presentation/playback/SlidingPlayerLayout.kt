/*
 * Hosts a player panel that slides vertically over the screen, either dragged by hand through a
 * ViewDragHelper or moved by two ValueAnimators for programmatic open and close. Both paths feed
 * the same position callback, which records the panel's top in draggingBorder, slides the bottom
 * bar and divider, and fades the compact player. The panel's top runs from 0, fully open, to
 * verticalRange, closed with only contentHeight showing at the bottom. The flags isClosed,
 * isAnimating and draggingState are shared by both paths, and isMoving() makes open, close and the
 * click handlers wait until any drag, settle or animation ends. Player views come from a
 * PlayerContainer, which gets a Controller once its fragment commits.
 */
package no.cysato.presentation.playback

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import no.cysato.R
import no.cysato.presentation.common.view.setGone
import no.cysato.presentation.common.view.setVisible
import no.cysato.utils.logd

class SlidingPlayerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Panel top offset when closed, set in onSizeChanged as view height minus contentHeight; e.g.
     * h=1000, contentHeight=150 gives 850.
     */
    private var verticalRange: Int = 0
    private var draggingState: Int = 0
    /**
     * Current panel top, written by every drag and animation frame; onLayout reapplies it while
     * moving.
     */
    private var draggingBorder: Int = 0
    private var dragHelper: ViewDragHelper? = null
    private var dragHelperCallback: DragHelperCallback? = null
    private var slideable: View? = null
    private var vDiv: View? = null
    /**
     * Top offset below which the bottom bar stays fully pushed down; 60% of verticalRange, e.g.
     * 510 when verticalRange is 850.
     */
    private var bottomRange = 0
    private var bottomBar: View? = null
    /**
     * -1 until the bar's height is first read in onViewPositionChange; while -1, the idle handler
     * leaves the bar's translation alone.
     */
    private var bottomBarHeight = -1
    private var contentHeight: Int = 0

    private var isClosed: Boolean = false
    private var playerContainer: PlayerContainer? = null
    private var isAnimating: Boolean = false
    private var openAnimation: ValueAnimator? = null
    private var closeAnimation: ValueAnimator? = null

    private var canSwipe = true

    /**
     * Ignored while the panel moves, so a tap cannot start an animation on top of a drag or
     * another animation.
     */
    private val compactPlayerViewClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            logd { "Compact player click" }
            if (!isMoving()) open()
        }
    }

    private val closeHandleViewClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            logd { "Player close handle click" }
            if (!isMoving()) close()
        }
    }

    init {
        initViewAttrs(context, attrs)
    }

    private fun getPlayerAppBarLayout(): View? = playerContainer?.appBarLayout

    private fun getPlayerContainerView(): View? = playerContainer?.containerView

    private fun getPlayerCompactView(): View? = playerContainer?.compactPlayerView

    private fun getCloseHandleView(): View? = playerContainer?.closeHandleView

    /* Public functions */

    fun isClosed(): Boolean = isClosed

    fun setSwipeable(canSwipe: Boolean) {
        this.canSwipe = canSwipe
    }

    /**
     * Only acts when open, where the compact view should not be showing.
     */
    fun hideFadeableIfNeeded() {
        if (isClosed) return
        getPlayerCompactView()?.let {
            if (it.visibility == VISIBLE) it.setGone()
        }
    }

    fun open() {
        // Returns early if already open or mid-move, so the listener set below is never swapped
        // during a running animation.
        if (isMoving() || !isClosed) return
        openAnimation?.removeAllUpdateListeners()
        // A fresh listener each time, since OpenCloseUpdateListener keeps the last value it
        // applied and must start from the closed offset.
        openAnimation?.addUpdateListener(
            OpenCloseUpdateListener(verticalRange, OPEN),
        )
        openAnimation?.start()
    }

    fun close() {
        if (isMoving() || isClosed) return
        // Resets the list and expands the app bar first, so the panel closes with its content back
        // at the top.
        getPlayerContainerView().asInstanceOf<RecyclerView>()?.layoutManager?.scrollToPosition(0)
        getPlayerAppBarLayout().asInstanceOf<AppBarLayout>()?.setExpanded(true, true)
        closeAnimation?.removeAllUpdateListeners()
        closeAnimation?.addUpdateListener(
            OpenCloseUpdateListener(0, CLOSE),
        )
        closeAnimation?.start()
    }

    override fun onFinishInflate() {
        // The sliding panel is inflated here and added as a child; onLayout offsets it against
        // FrameLayout's layout of it.
        slideable = LayoutInflater.from(context).inflate(R.layout.view_sliding_player, this, false)
        addView(slideable)
        dragHelperCallback = DragHelperCallback()
        dragHelper = ViewDragHelper.create(this, 1.0f, dragHelperCallback!!)
        // The panel starts closed, so the first onLayout offsets it down by verticalRange.
        isClosed = true
        super.onFinishInflate()
    }

    fun initPlayerContainer(manager: FragmentManager, factory: PlayerContainerFactory) {
        val container = factory.create()
        playerContainer = container
        // If the factory supplies no fragment, no transaction runs and neither the click listeners
        // nor the Controller are set up.
        container.containerFragment?.let {
            manager.beginTransaction()
                .replace(R.id.player_container, it, CONTAINER_FRAGMENT_TAG)
                .runOnCommit {
                    // Runs after the commit, once the fragment's views are expected to be there.
                    setupClickListeners()
                    playerContainer?.onControllerReady(Controller())
                }
                .commit()
        }
    }

    private fun setupClickListeners() {
        logd { "Setting player container listeners" }
        getCloseHandleView()?.setOnClickListener(closeHandleViewClickListener)
        getPlayerCompactView()?.setOnClickListener(compactPlayerViewClickListener)
    }

    private fun cleanupClickListeners() {
        logd { "Cleaning up player container listeners" }
        getCloseHandleView()?.setOnClickListener(null)
        getPlayerCompactView()?.setOnClickListener(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanupClickListeners()
        playerContainer?.onContainerDestroy()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super.onLayout places children at their laid-out position, so the drag or closed offset
        // must be applied again after it.
        super.onLayout(changed, left, top, right, bottom)
        if (isMoving()) {
            slideable?.offsetTopAndBottom(draggingBorder)
        } else {
            slideable?.offsetTopAndBottom(if (isClosed) verticalRange else 0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        verticalRange = h - contentHeight
        // Recomputed with verticalRange; both animators are rebuilt at 300 ms so their end values
        // match the new height.
        bottomRange = ((verticalRange * (100 - BOTTOM_ANIM_RATIO_PERCENT) * 0.01).toInt())
        openAnimation = ValueAnimator.ofInt(verticalRange, 0).setDuration(300)
        closeAnimation = ValueAnimator.ofInt(0, verticalRange).setDuration(300)
        openAnimation?.addListener(OpenAnimatorListener())
        closeAnimation?.addListener(CloseAnimatorListener())
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Drags are only intercepted when the container reports canScroll as true.
        if (playerContainer?.canScroll == true) {
            dragHelper?.let {
                if (it.shouldInterceptTouchEvent(event)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Touches reach the drag helper only while a drag or settle is in progress; otherwise
     * FrameLayout handles them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (isMoving()) {
            dragHelper?.processTouchEvent(event)
            true
        } else {
            super.onTouchEvent(event)
        }

    /**
     * Drives the settle started in onViewReleased, one frame per invalidate, until
     * continueSettling reports it is done.
     */
    override fun computeScroll() {
        dragHelper?.let {
            if (it.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    fun isMoving(): Boolean =
        draggingState == ViewDragHelper.STATE_DRAGGING || draggingState == ViewDragHelper.STATE_SETTLING || isAnimating

    fun setBottomBar(bottomBar: View?) {
        this.bottomBar = bottomBar
    }

    fun setDivBar(vDiv: View?) {
        this.vDiv = vDiv
    }

    private fun restoreTouchEvents() {
        // Forwards the container view's touches to FrameLayout's own onTouchEvent, skipping this
        // class's override; set when closed and cleared when open.
        getPlayerContainerView()?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean = super@SlidingPlayerLayout.onTouchEvent(event)
        })
    }

    private fun disableTouchEvents() {
        getPlayerContainerView()?.setOnTouchListener(null)
    }

    private fun initViewAttrs(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingPlayerLayout, 0, 0)
        // Reads the first styleable attribute as the visible height of the closed panel, with -1
        // when unset.
        contentHeight = ta.getDimension(0, -1f).toInt()
        ta.recycle()
    }

    /* Inner classes */

    inner class DragHelperCallback : ViewDragHelper.Callback() {

        override fun onViewDragStateChanged(state: Int) {
            // Runs the end-of-move work once, when a drag or settle turns idle; a stop short of
            // either end leaves isClosed as it was.
            if (state == draggingState) return
            if ((draggingState == ViewDragHelper.STATE_DRAGGING || draggingState == ViewDragHelper.STATE_SETTLING) &&
                state == ViewDragHelper.STATE_IDLE
            ) {
                when (draggingBorder) {
                    verticalRange -> {
                        isClosed = true
                        restoreTouchEvents()
                        getPlayerCompactView()?.setVisible()
                        if (bottomBar != null && bottomBarHeight != -1) {
                            bottomBar?.translationY = 0f
                        }
                        if (vDiv != null && bottomBarHeight != -1) {
                            vDiv?.translationY = 0f
                        }
                    }
                    0 -> {
                        isClosed = false
                        disableTouchEvents()
                        getPlayerCompactView()?.setGone()
                        if (bottomBar != null && bottomBarHeight != -1) {
                            bottomBar?.translationY = bottomBarHeight.toFloat()
                        }
                        if (vDiv != null && bottomBarHeight != -1) {
                            vDiv?.translationY = bottomBarHeight.toFloat()
                        }
                    }
                }
            }
            draggingState = state
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            onViewPositionChange(top)
        }

        fun onViewPositionChange(top: Int) {
            draggingBorder = top
            bottomBar?.let { bar ->
                if (bottomBarHeight == - 1) {
                    bottomBarHeight = bar.height
                }
                if (draggingBorder >= bottomRange) {
                    // Linear over the lowest part of the range: with verticalRange 850 and
                    // bottomRange 510, a top of 850 gives 0%, 680 gives 50% and 510 gives 100% of
                    // the bar's height.
                    val percent = (verticalRange - draggingBorder) * 100 / (verticalRange - bottomRange)
                    val translation = (bottomBarHeight * percent * 0.01).toInt()
                    bar.translationY = translation.toFloat()
                    vDiv?.let {
                        it.translationY = translation.toFloat()
                    }
                } else {
                    bar.translationY = bottomBarHeight.toFloat()
                    vDiv?.translationY = bottomBarHeight.toFloat()
                }
            }
            getPlayerCompactView()?.let {
                // Alpha follows the closed fraction, e.g. top 425 of 850 gives 0.5; fully open
                // gives 0 without calling setVisible.
                val alpha = if (top == 0) 0f else it.setVisible().run { top.toFloat() / verticalRange }
                it.alpha = alpha
            }
        }

        override fun getViewVerticalDragRange(child: View): Int = verticalRange

        override fun tryCaptureView(view: View, pointerId: Int): Boolean {
            if (!canSwipe) return false
            // When open and the list can still scroll up, the panel is not captured, so the
            // gesture scrolls the list instead of dragging.
            val isScrollUp = if (isClosed()) false else getPlayerContainerView().asInstanceOf<RecyclerView>()?.canScrollVertically(-1) == true
            return !isScrollUp
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(0, verticalRange)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val settleCapturedViewAt: Int

            val bottom = verticalRange.toFloat()
            // A release exactly at either end just records the state; no settle is needed.
            if (draggingBorder == 0) {
                isClosed = false
                disableTouchEvents()
            } else if (draggingBorder.toFloat() == bottom) {
                isClosed = true
                restoreTouchEvents()
            } else {
                // Velocity is in pixels per second: a downward fling over 200 closes, an upward
                // one over 200 opens, else the midpoint decides, e.g. 500 of 850 closes.
                val toCollapse: Boolean = if (yvel.toDouble() > AUTO_OPEN_SPEED_LIMIT) {
                    true
                } else if (yvel < -AUTO_OPEN_SPEED_LIMIT) {
                    false
                } else {
                    draggingBorder.toFloat() > bottom / 2
                }

                if (toCollapse) {
                    settleCapturedViewAt = verticalRange
                } else {
                    settleCapturedViewAt = 0
                }

                dragHelper?.let {
                    if (it.settleCapturedViewAt(0, settleCapturedViewAt)) {
                        ViewCompat.postInvalidateOnAnimation(this@SlidingPlayerLayout)
                    }
                }
            }
        }
    }

    private inner class OpenAnimatorListener : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            // Makes isMoving() true for the whole animation, which blocks taps, open and close.
            isAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
            isClosed = false
            disableTouchEvents()
            getPlayerCompactView()?.setGone()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private inner class CloseAnimatorListener : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            isAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
            isClosed = true
            // Expanded again after the move, matching the call made in close() before it.
            getPlayerAppBarLayout().asInstanceOf<AppBarLayout>()?.setExpanded(true, true)
            restoreTouchEvents()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Turns the animator's absolute tops into the relative steps offsetTopAndBottom needs; e.g.
     * opening from 850, a frame at 800 gives a step of 50, times OPEN (-1), moving the panel up
     * 50.
     */
    inner class OpenCloseUpdateListener(private var currValue: Int, private val direction: Int) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val top = animation.animatedValue as Int
            // Shares the drag path's bookkeeping so the bottom bar, divider and compact view
            // follow animations too.
            dragHelperCallback?.onViewPositionChange(top)
            val abs = Math.abs(currValue - top)
            currValue = top
            slideable?.offsetTopAndBottom(abs.times(direction))
        }
    }

    /**
     * Given to the player container so its views can open, close and query the panel through this
     * layout's guarded methods.
     */
    inner class Controller : PlayerContainerController {
        override fun close() = this@SlidingPlayerLayout.close()
        override fun open() = this@SlidingPlayerLayout.open()
        override val isClosed: Boolean get() = this@SlidingPlayerLayout.isClosed()
    }

    companion object {
        private const val CONTAINER_FRAGMENT_TAG = "FullscreenPlayer"
        /**
         * Compared with ViewDragHelper release velocity, in pixels per second.
         */
        private const val AUTO_OPEN_SPEED_LIMIT = 200.0
        /**
         * Share of verticalRange, at the closed end, over which the bottom bar slides in.
         */
        private const val BOTTOM_ANIM_RATIO_PERCENT = 40.0f
        /**
         * Direction multipliers for OpenCloseUpdateListener: negative moves the panel up, positive
         * down.
         */
        const val OPEN = -1
        const val CLOSE = 1
    }
}
