/*
 * Screen for creating a club: it supplies a ClubPresenter and the activity_create_club layout, and
 * meets the ClubContract.View interface. Every other override, including initView and all
 * presenter callbacks, has an empty body, so loading states, results and errors that the presenter
 * reports change nothing on this screen.
 */
package com.calnovex.online.activity.club

import com.calnovex.commonbase.base.BaseMVPActivity
import com.calnovex.online.R
import com.calnovex.online.bean.ClubDetailBean
import com.calnovex.online.bean.ClubListBean
import com.calnovex.online.bean.ClubTopicBean
import com.calnovex.online.bean.ClubTopicListBean
import com.calnovex.online.bean.OssBean
import com.calnovex.online.bean.TopicCommentListBean
import com.calnovex.online.contract.ClubContract
import com.calnovex.online.presenter.ClubPresenter

/**
 * 创建俱乐部
 */
class CreateClubActivity : BaseMVPActivity<ClubPresenter>(),ClubContract.View {
    /**
     * Called by BaseMVPActivity to get this screen's presenter; a new ClubPresenter is made on
     * each call.
     */
    override fun createPresenter(): ClubPresenter = ClubPresenter()
    override fun showLoading() {
       }

    override fun hideLoading() {
   }

    override fun initView() {
    }

    /**
     * The base activity uses this layout id for the screen's content.
     */
    override fun getLayoutResId(): Int = R.layout.activity_create_club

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
