/*
 * Supplies chat rows for a list. Each row is one recycled item_chat layout holding two boxes.
 * getView picks the own-message box when the sender is "me" in any letter case, and the received
 * box otherwise. It fills in the title, text and time, with the time formatted by
 * AvatarGenerator.formatTime.
 */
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

public class ChatAdapter extends ArrayAdapter<ChatMessage> {
    public ChatAdapter(Context context, ArrayList<ChatMessage> chatMessages) {
        // Passes 0 as the layout resource because getView inflates item_chat itself rather than
        // relying on the base class's default view.
        super(context, 0, chatMessages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The sender must be non-null, since equalsIgnoreCase is called on it below.
        ChatMessage chatMessage = getItem(position);
        if (convertView == null) {
            // Uses attachToRoot false because the list adds the returned row to the parent itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat, parent, false);
        }
        // Rows are recycled, so each branch below sets the visibility of both boxes. If one of
        // those calls were dropped, a reused row could still show the box from its previous
        // sender.
        LinearLayout ownBox = convertView.findViewById(R.id.ll_box);
        TextView ownTitle = convertView.findViewById(R.id.tv_dialog_chat_title);
        TextView receivedTitle = convertView.findViewById(R.id.tv_dialog_chat_title2);
        TextView ownMessage = convertView.findViewById(R.id.tv_dialog_chat_message);
        TextView ownTime = convertView.findViewById(R.id.tv_dialog_chat_time);
        LinearLayout receivedBox = convertView.findViewById(R.id.ll_box2);
        TextView receivedMessage = convertView.findViewById(R.id.tv_dialog_chat_message2);
        TextView receivedTime = convertView.findViewById(R.id.tv_dialog_chat_time2);
        // Own messages use the first box, received ones the second
        if (chatMessage.sender.equalsIgnoreCase("me")) {
            ownBox.setVisibility(View.VISIBLE);
            ownTitle.setText("Me :");
            receivedBox.setVisibility(View.GONE);
            ownMessage.setText(chatMessage.message);
            ownTime.setText(AvatarGenerator.formatTime(chatMessage.time));
        } else {
            ownBox.setVisibility(View.GONE);
            receivedBox.setVisibility(View.VISIBLE);
            receivedTitle.setText("From :");
            receivedMessage.setText(chatMessage.message);
            receivedTime.setText(AvatarGenerator.formatTime(chatMessage.time));
        }
        return convertView;
    }
}
