/*
 * Holds the home screen's row of four entries and, in bind, attaches click handlers that open the
 * route planning, small video, hotel and club screens through the given Context. Only the route
 * planning entry checks login: if UserLoginManager reports a logged-in user it starts
 * ShowItineraryActivity, and otherwise it calls goToLogin. The other three entries start their
 * activity directly. The constructor only looks up the four LinearLayouts, so nothing responds to
 * taps until bind has run.
 */
package com.calnovex.online.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.club.ClubActivity;
import com.calnovex.online.activity.hotel.HotelActivity;
import com.calnovex.online.activity.route.create.ShowItineraryActivity;
import com.calnovex.online.activity.video.VideoActivity;
import com.calnovex.online.manager.UserLoginManager;

public class HomeTabViewHolder extends RecyclerView.ViewHolder {
    private static String TAG = "HomeTabViewHolder";
    private HomeTabViewHolder.HomeTabListener listener;

    LinearLayout ll_hotel;
    LinearLayout ll_route_plan;
    LinearLayout ll_small_video;
    LinearLayout ll_club;
    private int focusPosition = 0;

    public HomeTabViewHolder(View itemView) {
        super(itemView);
        ll_hotel = itemView.findViewById(R.id.ll_hotel);
        ll_route_plan = itemView.findViewById(R.id.ll_route_plan);
        ll_small_video = itemView.findViewById(R.id.ll_small_video);
        ll_club = itemView.findViewById(R.id.ll_club);
    }
    /**
     * Every handler captures this context and uses it for startActivity. A view keeps a single
     * click listener, so calling bind again replaces all four handlers with ones that use the new
     * context.
     */
    public void bind(Context context) {

        ll_route_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "setOnClickListener");
                // Login state is checked at click time, not at bind time, so logging in after the
                // row is shown takes effect on the next tap.
                if(UserLoginManager.getInstance().isLoggedin()){
                    Intent intent = new Intent(context,
                            ShowItineraryActivity.class);
                    context.startActivity(intent);
                }else{
                    UserLoginManager.getInstance().goToLogin(context);
                }
            }

        });
        // Opens VideoActivity with no login check and no extras in the Intent.
        ll_small_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "setOnClickListener");
                    Intent intent = new Intent(context,
                            VideoActivity.class);
                    context.startActivity(intent);
            }

        });
        // Opens HotelActivity directly, passing no data in the Intent.
        ll_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "setOnClickListener");
                Intent intent = new Intent(context,
                        HotelActivity.class);
                context.startActivity(intent);
            }

        });
        // Opens ClubActivity without a login check.
        ll_club.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "setOnClickListener");
                    Intent intent = new Intent(context,
                            ClubActivity.class);
                    context.startActivity(intent);
            }

        });
    }


    public void setHomeTabListenerListener(HomeTabViewHolder.HomeTabListener listener) {
        this.listener = listener;
    }

    public interface HomeTabListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
