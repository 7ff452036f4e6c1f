package ludo.game.india.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ludo.game.india.R;
import ludo.game.india.model.ChatMessage;
import ludo.game.india.util.AvatarGenerator;

/**
 * Layout id 0 is passed to the superclass because getView inflates item_chat itself.
 */
public class ChatAdapter extends ArrayAdapter<ChatMessage> {
    public ChatAdapter(Context context, ArrayList<ChatMessage> chatMessages) {
        super(context, 0, chatMessages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        // The item and its sender must be non-null. A sender of "me" in any letter case, such as
        // "ME", is treated as the user's own message.
        ChatMessage chatMessage = getItem(position);
        if (convertView == null) {
            convertView2 = LayoutInflater.from(getContext()).inflate(R.layout.item_chat, parent, false);
        } else {
            convertView2 = convertView;
        }
        // Rows are recycled, so each branch below sets the visibility of both boxes. If one of
        // those calls were dropped, a reused row could still show the box from its previous
        // sender. 0 is VISIBLE and 8 is GONE.
        LinearLayout linearLayout = (LinearLayout) convertView2.findViewById(R.id.ll_box);
        TextView textView = (TextView) convertView2.findViewById(R.id.tv_dialog_chat_title);
        TextView textView1 = (TextView) convertView2.findViewById(R.id.tv_dialog_chat_title2);
        TextView textView2 = (TextView) convertView2.findViewById(R.id.tv_dialog_chat_message);
        TextView textView3 = (TextView) convertView2.findViewById(R.id.tv_dialog_chat_time);
        LinearLayout linearLayout2 = (LinearLayout) convertView2.findViewById(R.id.ll_box2);
        TextView textView4 = (TextView) convertView2.findViewById(R.id.tv_dialog_chat_message2);
        TextView textView5 = (TextView) convertView2.findViewById(R.id.tv_dialog_chat_time2);
        // Own messages use the first box, received ones the second
        if (chatMessage.sender.equalsIgnoreCase("me")) {
            linearLayout.setVisibility(0);
            textView.setText("Me :");
            linearLayout2.setVisibility(8);
            textView2.setText(chatMessage.message);
            textView3.setText(AvatarGenerator.formatTime(chatMessage.time));
        } else {
            linearLayout.setVisibility(8);
            linearLayout2.setVisibility(0);
            textView1.setText("From :");
            textView4.setText(chatMessage.message);
            textView5.setText(AvatarGenerator.formatTime(chatMessage.time));
        }
        return convertView2;
    }
}
