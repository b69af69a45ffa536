/*
 * A bottom tab bar of three buttons, at most one of them highlighted through its activated state,
 * plus two counters for calls and messages. Clicks go through the private setSelectedItem(Button),
 * which clears every button, activates the clicked one and reports its view id to the listener.
 * The index-based methods change the highlight only and notify no one.
 */
package fr.allano.suiviconsobbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import fr.allano.suiviconsobbox.R

class BottomTabView : LinearLayout, View.OnClickListener {
    private lateinit var actionCall: Button
    private lateinit var actionMessages: Button
    private lateinit var actionParameters: Button
    private lateinit var callCount: CounterView
    private lateinit var messagesCount: CounterView
    private lateinit var inflater: LayoutInflater
    /**
     * The order here defines positions: 0 is call, 1 is messages and 2 is parameters.
     */
    private lateinit var list: ArrayList<Button>
    private var listener: OnTabChangedListener? = null

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    private fun initViews() {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.view_bottom_tab, this, true)

        actionCall = this.findViewById(R.id.actionCall)
        actionMessages = this.findViewById(R.id.actionMessages)
        actionParameters = this.findViewById(R.id.actionParameters)
        callCount = this.findViewById(R.id.callCount)
        messagesCount = this.findViewById(R.id.messagesCount)

        list = ArrayList()
        list.add(actionCall)
        list.add(actionMessages)
        list.add(actionParameters)

        actionCall.setOnClickListener(this)
        actionMessages.setOnClickListener(this)
        actionParameters.setOnClickListener(this)

    }

    /**
     * Applies the value to each tab button instead of to this layout. super is not called, so the
     * layout's own activated state is left unchanged.
     */
    override fun setActivated(value: Boolean) {
        for (button: Button in list) {
            button.isActivated = value
        }
    }

    /**
     * Same effect as setSelectedItem(Int). For example, position 1 leaves only actionMessages
     * activated. Any position outside 0 to 2 makes list[position] throw IndexOutOfBoundsException.
     */
    fun selectedItem(position: Int) {
        setActivated(false)

        list[position].isActivated = true
    }

    /**
     * This is the only path that notifies the listener, and it is reached from onClick.
     */
    private fun setSelectedItem(button: Button) {
        setActivated(false)

        button.isActivated = true

        listener?.onTabChanged(button.id)
    }

    fun setSelectedItem(position: Int) {
        setActivated(false)

        list[position].isActivated = true
    }

    fun setOnTabChangedListener(listener: OnTabChangedListener) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        // Only the three tab buttons register this as their click listener, so v is always one of
        // them.
        setSelectedItem(v as Button)
    }

    fun setCallCount(value: Int) {
        callCount.setValue(value)
    }

    fun setMessageCount(value: Int) {
        messagesCount.setValue(value)
    }

    interface OnTabChangedListener {
        fun onTabChanged(id: Int)
    }
}
