/*
 * Fills the subtitle row of an alarm detail item with a line about the order's executors, chosen
 * by the order's current status. The constructor inflates the subtitle layout into the inherited
 * container and keeps its phone TextView. bind reads the inherited processInfo. In the four accept
 * or pending-accept states it shows each executor's name, a status label and a tappable phone
 * number that opens the dialer. In the two rejection states it clears the text, and in the other
 * listed states it shows all names followed by a status suffix.
 */
package com.torsaro.eisp96333.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;

/**
 * Relies on container and processInfo from AlarmItemHolder, and processInfo must be set before
 * bind is called.
 */
class ExecutorPhoneHolder extends AlarmItemHolder {
    
    private TextView phoneView;

    public ExecutorPhoneHolder(ViewGroup viewGroup) {
        super(viewGroup);
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.detail_item_subtitle, viewGroup, false);
        container.addView(view);
        // The view is looked up in container, not in the inflated view, so tv_phone must be unique
        // within the container.
        phoneView = (TextView) container.findViewById(R.id.tv_phone);
    }

    public void bind()
    {
        // With no executors the method returns before touching phoneView, so whatever text it
        // already held stays in place.
        if (processInfo.getExecutors() == null || processInfo.getExecutors().size() == 0)
            return;


        if (processInfo.getCurrentStatus() == OrderStatus.FZR_JieJing
                || processInfo.getCurrentStatus() == OrderStatus.ZXR_JieJing
                || processInfo.getCurrentStatus() == OrderStatus.Dai_FZR_JieJing
                || processInfo.getCurrentStatus() == OrderStatus.Dai_ZXR_JieJing
        )
        {
            String phoneStr = "";

            switch (processInfo.getCurrentStatus())
            {
                case FZR_JieJing:
                    phoneStr = "接受报警";
                    break;
                case ZXR_JieJing:
                    phoneStr = "接受派遣";
                    break;
                case Dai_FZR_JieJing:
                    phoneStr = "等待接受报警";
                    break;
                case Dai_ZXR_JieJing:
                    phoneStr = "等待接受派遣";
                    break;
            }

            // The label gets a trailing space so that the name, the label and the number stay
            // apart inside each executor's piece.
            phoneView.setText(buildPhoneText(phoneStr + " "));
            // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
            phoneView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else if (processInfo.getCurrentStatus() == OrderStatus.ZXR_JuJing
                || processInfo.getCurrentStatus() == OrderStatus.FZR_JuJing
        )
        {
            phoneView.setText("");
        }
        else
        {
            // Names are joined with "、". Because executors is non-empty here, name always ends
            // with one separator, and the substring drops it, for example "A、B、" becomes "A、B".
            String name = "";

            for (Executor executor : processInfo.getExecutors())
            {
                name += executor.getName() + "、";
            }

            if (name.length() >= 0)
                name = name.substring(0, name.length() - 1);

            // A status outside the six below sets no text, so phoneView keeps its previous
            // content.
            if (processInfo.getCurrentStatus() == OrderStatus.JiuYuan_WanCheng)
            {
                phoneView.setText(name + " 完成救援");
            }
            else if (processInfo.getCurrentStatus() == OrderStatus.WeiXiu_WanCheng)
            {
                phoneView.setText(name + " 完成维修");
            }
            else if (processInfo.getCurrentStatus() == OrderStatus.Yi_ChuDong)
            {
                phoneView.setText(name + " 已出动");
            }
            else if (processInfo.getCurrentStatus() == OrderStatus.Yi_DaoDa)
            {
                phoneView.setText(name + " 已到达");
            }
            else if (processInfo.getCurrentStatus() == OrderStatus.BaoGao_ShengHe)
            {
                phoneView.setText(name + " 已审核");
            }
            else if (processInfo.getCurrentStatus() == OrderStatus.BaoGao_TiJiao)
            {
                phoneView.setText(name + " 已提交报告");
            }

        }
    }

    /**
     * Builds name + prefixStr + phone + separator for each executor and marks each phone number as
     * a clickable span. The offsets are computed from string lengths, so they depend on every
     * piece being concatenated in exactly this order.
     */
    private SpannableString buildPhoneText(String prefixStr)
    {
        String phoneStr = "";
        String separator = " ";

        // A single executor ends with a space and several executors end each piece with a newline,
        // which puts each number on its own line.
        if (processInfo.getExecutors().size() > 1)
        {
            separator = "\n";
        }

        for (Executor executor : processInfo.getExecutors())
        {
            phoneStr += executor.getName() + prefixStr + executor.getPhone() + separator;
        }

        SpannableString besSS = new SpannableString(phoneStr);

        // 为每个执行人的电话号码设置可点击拨号的区间
        int last = 0;
        for (final Executor executor : processInfo.getExecutors())
        {
            // The span starts right after this executor's name and prefix. last points to the
            // first character of the current piece.
            int start = last + (executor.getName().length() + prefixStr.length());

            // With several executors the span covers exactly the phone number. With one executor
            // it adds 1 to also cover the trailing space. Example: name "Li", a 5-character prefix
            // and an 11-digit phone give start 7 and end 19, which equals the string length.
            int end = start + executor.getPhone().length() + (processInfo.getExecutors().size() > 1 ? 0 : 1);

            // Skips the one-character separator so that last lands on the next executor's name.
            last = end + 1;

            // Clamps to length-1, which in the single-executor example moves end from 19 to 18, so
            // the span again covers only the 11 digits and stays inside the string.
            if (end >= besSS.length()) {
                end = besSS.length() - 1;
            }

            if (start >= besSS.length()) {
                start = besSS.length() - 1;
            }

            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    // The activity is started from the application context rather than an
                    // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    phoneIntent.setData(Uri.parse("tel:" + executor.getPhone()));
                    MyApp.getInstance().startActivity(phoneIntent);
                }
            };

            besSS.setSpan(clickSpan, start, end, 33);
        }

        return besSS;
    }
}
