package `in`.co.obtato.common.tools.tasks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.support.screen.FCScreenFunctions

/**
 * Abstract because onSwiped is left to subclasses; this class only sets movement rules and draws
 * the swipe background.
 */
abstract class FCTasksItemCompleteTouchCallback(context: Context): ItemTouchHelper.Callback() {
    var mContext = context //this context is initialized with the context passed in by the caller
    var dragFlags = (ItemTouchHelper.UP or ItemTouchHelper.DOWN)
    private val mBackground = ColorDrawable()
    private val backgroundColor = Color.parseColor("#066b06")
    private val mClearPaint = Paint()
    init {mClearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)}
    private val deleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.common_completed_tasks_24dp)!!
    private val intrinsicWidth = deleteDrawable.intrinsicWidth
    private val intrinsicHeight = deleteDrawable.intrinsicHeight



    // This method is called whenever a swipe or motion occurs, as a clearing element for the canvas
    private fun clearCanvas(c: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        c?.drawRect(left, top, right, bottom, mClearPaint)
    }

    // To specify if Drag and Swipe action is needed or not
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipes are allowed only to the left, so dX in onChildDraw is zero or negative and the
        // revealed strip runs from right + dX to right.
        return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT)
    }

    // To set the threshold after which an item will be dismissed
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The item must be swiped past 70% of its width before it counts as swiped.
        return 0.7f
    }

    // To specify if item can be dragged or not, always true for this implementation
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    // To implement method for a drag operation, keep blank if not needed
    override fun onMove(
        recyclerView: RecyclerView,
        sourceViewHolder: RecyclerView.ViewHolder,
        targetViewHolder: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    // A method that is called in specific events like active (which happens before animation) and idle (which happens after the animation)
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView // reference to the itemView to access it as an object
        val itemHeight = itemView.height
        // At rest with no offset nothing is revealed, so the strip is cleared and only the item is
        // drawn.
        if (dX == 0f && !isCurrentlyActive) {
            clearCanvas(c, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // A rectangle is drawn in the background with specific dimensions
        mBackground.color = backgroundColor
        mBackground.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        mBackground.draw(c)
        // The top position of the delete icon is calculated so that the icon is vertically centred in the item
        val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        // The margin equals the vertical gap, so the icon sits as far from the strip's left edge
        // as from the item's top; e.g. height 96 and icon 24 give a margin of 36.
        val deleteIconMargin = (itemHeight - intrinsicHeight) / 2
        // E.g. right 1080 and dX -400 put the strip's edge at 680 and the icon's left at 716.
        val deleteIconLeft = itemView.right + dX.toInt() + deleteIconMargin
        val deleteIconRight = itemView.right + dX.toInt() + deleteIconMargin + intrinsicWidth
        val deleteIconBottom = deleteIconTop + intrinsicHeight
        // The bounds for the delete icon are set
        deleteDrawable.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        // The delete icon is drawn
        deleteDrawable.draw(c)
        val paint = Paint()
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = FCScreenFunctions().spToPx(16F, mContext)
        // The text starts half a margin right of the icon, with its baseline at the icon's centre
        // plus a third of the text height.
        c.drawText("Mark as Done", deleteIconLeft + (deleteIconMargin/2) + intrinsicWidth.toFloat(),
            deleteIconTop.toFloat() + (intrinsicHeight/2) + FCScreenFunctions().getTextHeight(paint)/3, paint)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }


}
