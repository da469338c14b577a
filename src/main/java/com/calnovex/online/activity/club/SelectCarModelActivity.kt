/*
 * Shows the car models that SelectCarActivity sends under the "listBean" extra in a vertical list,
 * and shows a toast with a model's name when it is tapped. initData reads the extra first and then
 * builds the adapter from listBean. The click handler indexes that same listBean by the tapped
 * position.
 */
package com.calnovex.online.activity.club

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnovex.commonbase.base.BaseActivity
import com.calnovex.online.R
import com.calnovex.online.adapter.CarModelAdapter
import com.calnovex.online.bean.CarListBean
import com.calnovex.online.utils.ToastUtils

/*
* 选择车型条目
* */
class SelectCarModelActivity : BaseActivity() {


    private var rvCarModel: RecyclerView? = null
    var carModelAdapter: CarModelAdapter? = null
    private val TAG = "SelectCarModelActivity"
    /**
     * Replaced in initData with the list from the intent; the adapter and the click handler both
     * use it.
     */
    var listBean =ArrayList<CarListBean.ListBeanX.ListBean>()


    override fun getLayoutResId(): Int = R.layout.activity_select_car_model

    override fun initView() {
        rvCarModel =findViewById(R.id.rv_car_model)
    }

    override fun initData() {

        super.initData()
        // Reads the list put under "listBean" by SelectCarActivity; a missing extra gives an empty list.
        listBean=intent.getParcelableArrayListExtra<CarListBean.ListBeanX.ListBean>("listBean") ?: ArrayList()
        //车型
        Log.e(TAG, "listBean:$listBean")
        initCarModelAdapter()


    }
     /**
      * Must run after listBean is read from the intent, since the adapter is built from whatever
      * list it holds at that point.
      */
     fun initCarModelAdapter() {
         carModelAdapter = CarModelAdapter(listBean, mContext)
         val linearLayoutManager = LinearLayoutManager(this)
         linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
         rvCarModel?.layoutManager = linearLayoutManager
         rvCarModel?.adapter = carModelAdapter
         //子项点击事件
         carModelAdapter?.setMeListener(object :CarModelAdapter.MeListener{
             override fun onClick(position: Int) {
                 try {
                     // A position outside listBean, or any failure while showing the toast, is
                     // caught and printed instead of crashing.
                     ToastUtils.get().shortToast(listBean[position].name)
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }
             }
         })
    }

}
