/*
 * Shows the app's version name and one line with two tappable links, one for the privacy policy
 * and one for the user agreement. onCreate binds the views and writes "V" followed by the version
 * name. It then builds a spannable string and marks two character ranges with MyClickSpan
 * instances. Tapping either range opens an in-app web page through WebBuilder with that link's URL
 * and title. The back method finishes the activity.
 */
package com.solnevik.imageeditor.page.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.web.WebBuilder;
import com.solnevik.util.AppUtil;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_app_code)
    TextView tvAppCode;

    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        // For example, a version name of 2.1.0 is shown as V2.1.0.
        tvAppCode.setText(String.format("V%s", AppUtil.getVersionName(AppContext.getContext())));

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("隐私政策   用户协议");

        // The offsets count characters in the appended text. 0 to 4 covers the first
        // four-character label, and 7 to 11 covers the second one after three spaces. Any change
        // to that text means recomputing both ranges.
        builder.setSpan(new MyClickSpan(true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new MyClickSpan(false), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The transparent highlight hides the tap highlight. LinkMovementMethod is what delivers
        // taps to the ClickableSpans; without it the links never fire.
        tvUserProtocol.setHighlightColor(Color.TRANSPARENT);
        tvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserProtocol.setText(builder);
    }

    /**
     * One span class for both links: isPrivacy true opens the privacy page, false opens the user
     * agreement.
     */
    class MyClickSpan extends ClickableSpan {

        private boolean isPrivacy;

        public MyClickSpan(boolean isPrivacy) {
            this.isPrivacy = isPrivacy;

        }

        @Override
        public void onClick(View widget) {
            if (isPrivacy) {
                WebBuilder.newBuilder().setUrl("https://mobile.example/legal/privacy.html").setTitle(getString(R.string.privacy_policy)).show(AboutUsActivity.this);

            } else {
                WebBuilder.newBuilder().setUrl("https://mobile.example/legal/user.html").setTitle("用户协议").show(AboutUsActivity.this);

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF2965D3"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Takes a View so it can act as a click handler; it simply closes this screen.
     */
    public void back(View v) {
        finish();
    }
}
