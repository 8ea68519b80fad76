// Stand-in for the studio.clapp wheel picker view, which the registry does not serve. Written from the
// app's calls alone (value as text, min and max, an adapter, the number of rows shown, a listener):
// a vertical wheel that draws its rows around the selected one and turns one row per row height
// dragged, telling the listener each new value.
package studio.clapp.wheelpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnValueChangedListener {
        fun onValueChanged(picker: WheelPicker, oldVal: String, newVal: String)
    }

    var adapter: WheelAdapter? = null
        set(value) {
            field = value
            invalidate()
        }

    private var minValue = 0
    private var maxValue = 0
    private var wheelItemCount = 3
    private var position = 0
    private var dragOffset = 0f
    private var lastY = 0f
    private var listener: OnValueChangedListener? = null
    private val rowHeight = 40 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 20 * resources.displayMetrics.scaledDensity
    }

    fun setMinValue(value: Int) {
        minValue = value
        position = position.coerceAtLeast(value)
    }

    fun setMaxValue(value: Int) {
        maxValue = value
        position = position.coerceAtMost(value)
    }

    fun setWheelItemCount(count: Int) {
        wheelItemCount = count
        requestLayout()
    }

    fun setValue(value: String) {
        position = adapter?.getPosition(value) ?: value.toInt()
        invalidate()
    }

    fun getValue(): String = valueAt(position)

    fun setOnValueChangedListener(listener: OnValueChangedListener) {
        this.listener = listener
    }

    /** With an adapter the wheel turns endlessly; without one it stops at the min and max values. */
    private fun valueAt(at: Int): String = adapter?.getValue(at) ?: at.toString()

    private fun isShown(at: Int) = adapter != null || at in minValue..maxValue

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paint.measureText(adapter?.getMaxValue() ?: maxValue.toString()) + rowHeight
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize((rowHeight * wheelItemCount).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val middle = height / 2f + dragOffset
        for (row in -(wheelItemCount / 2 + 1)..(wheelItemCount / 2 + 1)) {
            val at = position + row
            if (!isShown(at)) continue
            paint.color = if (row == 0) Color.WHITE else Color.GRAY
            canvas.drawText(valueAt(at), width / 2f, middle + row * rowHeight - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                // Dragging down shows earlier values, dragging up later ones.
                while (dragOffset >= rowHeight / 2 && isShown(position - 1)) turn(-1)
                while (dragOffset <= -rowHeight / 2 && isShown(position + 1)) turn(1)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragOffset = 0f
        }
        invalidate()
        return true
    }

    private fun turn(rows: Int) {
        val oldValue = valueAt(position)
        position += rows
        dragOffset += rows * rowHeight
        listener?.onValueChanged(this, oldValue, valueAt(position))
    }
}
