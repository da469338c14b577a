/*
 * Lets the user pick a car series from an indexed list of brands built from the bundled car.json
 * asset. Tapping a brand collects all of its nested models and opens SelectCarModelActivity with
 * them. Typing in the search box shows SearchCarFragment over the list and passes it the query.
 * Choosing an entry in that fragment returns it as the "city" extra with RESULT_OK and closes the
 * screen. initData must find searchCarFragment before it calls initSearch, because the search code
 * dereferences the fragment with !!.
 */
package com.calnovex.online.activity.club

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.jaeger.library.StatusBarUtil
import com.calnovex.commonbase.base.BaseMVPActivity
import com.calnovex.online.R
import com.calnovex.online.adapter.CarAdapter
import com.calnovex.online.bean.CarListBean
import com.calnovex.online.bean.ClubDetailBean
import com.calnovex.online.bean.ClubListBean
import com.calnovex.online.bean.ClubTopicBean
import com.calnovex.online.bean.ClubTopicListBean
import com.calnovex.online.bean.OssBean
import com.calnovex.online.bean.TopicCommentListBean
import com.calnovex.online.contract.ClubContract
import com.calnovex.online.helper.AssetsHelper
import com.calnovex.online.presenter.ClubPresenter
import com.calnovex.online.utils.KeyBoardUtils
import com.calnovex.online.view.SearchCarFragment
import com.fast.library.utils.GsonUtils

import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.IndexableLayout

/*
* 选择车系条目
* */
class SelectCarActivity : BaseMVPActivity<ClubPresenter>(), ClubContract.View, View.OnTouchListener {

    /**
     * Log tag used by the Log.e calls below.
     */
    private val TAG = "SelectClubActivity"
    private var rlCarHead: LinearLayout? = null
    private var tvCancel: TextView? = null
    private var etCar: EditText? = null
    private var imageCarDelete: ImageView? = null
    private var imageCarBack: ImageView? = null
    /**
     * Parsed from car.json in initData; the same list feeds both the indexed adapter and the
     * search fragment, so search covers the same entries.
     */
    private var datas: List<CarListBean>? = null

    /**
     * Looked up from the layout in initData; the search listener, the text watcher and initSearch
     * all use it with !!, so a missing fragment throws.
     */
    private var searchCarFragment: SearchCarFragment? = null
    override fun createPresenter(): ClubPresenter {
        return ClubPresenter()
    }

    override fun initView() {
        rlCarHead =findViewById(R.id.rl_car_head)
        tvCancel =findViewById(R.id.tv_cancel)
        etCar =  findViewById(R.id.et_car)
        imageCarDelete =findViewById(R.id.image_car_delete)
        imageCarBack =findViewById(R.id.image_car_back)
        // onTouch returns true, so these three views consume every touch event they receive.
        imageCarDelete?.setOnTouchListener(this)
        imageCarBack?.setOnTouchListener(this)
        tvCancel?.setOnTouchListener(this)
        // Makes the status bar translucent with rlCarHead offset below it, then switches the bar
        // to light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0, rlCarHead)
        StatusBarUtil.setLightMode(this)

    }

    override fun getLayoutResId(): Int = R.layout.activity_select_car

    override fun initData() {
        super.initData()

        val carJson = AssetsHelper.getJson("car.json", mContext)
        datas= GsonUtils.toList(carJson, CarListBean::class.java)

        // The nullable cast yields null if no fragment has this id, and the later !! uses then
        // throw.
        searchCarFragment = supportFragmentManager.findFragmentById(R.id.search_fragment) as SearchCarFragment?
        val indexAbleLayout = findViewById<View>(R.id.indexableLayout) as IndexableLayout
        indexAbleLayout.setLayoutManager(LinearLayoutManager(this))
        indexAbleLayout.setCompareMode(0)
        val adapter = CarAdapter(this)
        indexAbleLayout.setAdapter(adapter)
        Log.e(TAG, "list:$datas")
        // The callback runs once the adapter has processed datas; it then hands the same list to
        // the search fragment.
        adapter.setDatas(datas,
                IndexableAdapter.IndexCallback<CarListBean> {
                        searchCarFragment!!.bindDatas(datas)
                })

        indexAbleLayout.setOverlayStyle_Center()
        // 列表点击监听
        adapter.setOnItemContentClickListener(object:IndexableAdapter.OnItemContentClickListener<CarListBean>{
            override fun onItemClick(v: View?, originalPosition: Int, currentPosition: Int, entity: CarListBean?) {
                // Only non-negative originalPosition values go on to open the model screen; taps
                // giving a negative position do nothing.
                if (originalPosition >= 0) {
                    Log.e(TAG, "entity:$entity")
                    Log.e(TAG, "carName:${entity?.list}")
                    Log.e(TAG, "currentPosition:$currentPosition")
                    Log.e(TAG, "originalPosition:$originalPosition")

                    //选择车型
                    var listBean =ArrayList<CarListBean.ListBeanX.ListBean>()
                    entity?.list?.forEach {
                        var lists=it.list
                        if (lists!=null) {
                            listBean.addAll(lists)
                        }
                    }
                    Log.e(TAG, "listBean:$listBean")
                    // Any exception while building or starting the intent is printed and not
                    // rethrown, so the tap then does nothing visible.
                    try {
                        var intent = Intent(this@SelectCarActivity, SelectCarModelActivity::class.java)
                        // SelectCarModelActivity reads this list back under the same "listBean"
                        // key.
                        intent.putParcelableArrayListExtra("listBean", listBean);
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }
            }
        })
        // Tapping an index title is handled but does nothing.
        adapter.setOnItemTitleClickListener(object:IndexableAdapter.OnItemTitleClickListener{
            override fun onItemClick(v: View?, currentPosition: Int, indexTitle: String?) {
            }

        } )

        //初始化搜索
        initSearch()

    }

    /**
     * 初始化搜索
     */
    private fun initSearch() {
        // When the fragment reports a choice, it is hidden, the name goes back to the caller as
        // the "city" extra with RESULT_OK, and this activity finishes.
        searchCarFragment!!.setMeListener(object : SearchCarFragment.MeListener {
            //选择City后，关闭fragment并且把值传回其他界面
            override fun onTypeClick(cityName: String?) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.hide(searchCarFragment!!).commit()
                val result = Intent()
                result.putExtra("city", cityName)
                setResult(Activity.RESULT_OK, result)
                finish()

            }

        })
        // Starts hidden so the indexed list is visible until the user types.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.hide(searchCarFragment!!).commit()

        //EditText的监听
        etCar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Non-blank text shows the fragment and blank text hides it; either way the raw,
            // untrimmed text is passed on, so "  " hides the fragment yet still binds "  " as the
            // query.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val newText = s.toString()
                if (newText.trim().isNotEmpty()) {
                    if (searchCarFragment!!.isHidden) {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.show(searchCarFragment!!).commit()
                    }
                } else {
                    if (!searchCarFragment!!.isHidden) {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.hide(searchCarFragment!!).commit()
                    }
                }
                searchCarFragment!!.bindQueryText(newText) //输入框开始输入时执行筛选
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The search key only hides the keyboard; returning false leaves the editor's default
        // handling in place.
        etCar?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.hiddenSoftInput(etCar)
            }
            false
        })

    }

    /**
     * Returning true consumes every touch on the views registered in initView.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * The ClubContract.View callbacks below have empty bodies, so the presenter's results do not
     * reach this screen.
     */
    override fun showLoading() {
        }

    override fun hideLoading() {
     }

    override fun callBackClubList(data: List<ClubListBean?>) {
        }

    override fun callBackClubDetail(data: ClubDetailBean) {
      }

    override fun callBackComment(data: TopicCommentListBean?) {
       }

    override fun callBackError(errorInfo: String?) {
    }

    override fun callBackJoinOrQuit() {
       }

    override fun callBackTopicList(data: List<ClubTopicListBean?>?) {
        }

    override fun callBackToken(ossBean: OssBean) {
        }

    override fun publishSuccess(bean: ClubTopicListBean?) {
      }

    override fun callBackTopicDetail(bean: ClubTopicBean?) {
    }

    override fun callBackLike(flag: Boolean) {
     }

    override fun callBackDelete(flag: Boolean) {
    }

    override fun callBackCommentDelete(flag: Boolean) {
     }

    override fun callBackTopicCommentList(data: MutableList<TopicCommentListBean>?) {
        }
}
