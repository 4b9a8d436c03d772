package com.galnera.hlife.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galnera.hlife.R

/**
 *
 * @Description: 底部导航栏
 */
class MainTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Labels, selected icons and unselected icons are parallel lists read by the same index as
     * tabViewList, so all four must keep the same order and length.
     */
    private val tabList: MutableList<String> = arrayListOf("首页", "发布", "消息", "我的")
    private val tabSelectImage = arrayListOf(
        R.mipmap.icon_mail_home,
        R.mipmap.icon_mail_home,
        R.mipmap.icon_message,
        R.mipmap.icon_mine
    )
    private val tabUnselectImage = arrayListOf(
        R.mipmap.icon_mail_home_unselect,
        R.mipmap.icon_mail_home_unselect,
        R.mipmap.icon_message_unselect,
        R.mipmap.icon_mine_unselect
    )

    private var selectIndex = 0

    private val tabViewList = mutableListOf<MainTabItem>()

    init {
        LayoutInflater.from(context).inflate(R.layout.item_main_tab, this, true)
        orientation = HORIZONTAL

        // The order of adding fixes each tab's index: index 1 is returned by getPutItem, and index
        // 2 receives the unread count.
        tabViewList.add(findViewById<MainTabItem>(R.id.item_0))
        tabViewList.add(findViewById<MainTabItem>(R.id.item_1))
        tabViewList.add(findViewById<MainTabItem>(R.id.item_2))
        tabViewList.add(findViewById<MainTabItem>(R.id.item_3))

        tabViewList.forEachIndexed { index, mainTabItem ->
            mainTabItem.setTabData(
                tabList[index] as String,
                tabSelectImage[index],
                tabUnselectImage[index]
            )
        }

        selectTab(selectIndex)
    }

    fun getPutItem(): MainTabItem? {
        return tabViewList.getOrNull(1)
    }

    /**
     * An index outside 0..3 leaves every tab unselected.
     */
    fun selectTab(index: Int) {
        tabViewList.forEachIndexed { i, item ->
            item.select = i == index
        }
    }

    fun setMessageUnReadNumber(number: Int) {
        tabViewList.getOrNull(2)?.unReadNumber = number
    }
}
