/*
 * Displays one customer's name and phone, a project's name, and that project's follow-up history
 * as a non-scrolling list, all taken from the two entities passed in the intent extras. Nothing is
 * fetched from the network: the list is built directly from myCustomerProjectEntity.profollows,
 * and submit simply closes the screen.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class ShowProjectFollowActivity_v4 extends BaseQueryActivity {
    private MyCustomersEntity myCustomersEntity;
    private MyCustomerProjectEntity myCustomerProjectEntity;
    private List<MyFollowEntity> arrs;
    private EditText editContent;

    private String followContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_project_follow_detail_v4);

        myCustomersEntity = new MyCustomersEntity();
        myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("detail");
        // Both extras are required, because the next lines read customerName, customerTel and
        // projectName from them without null checks.
        myCustomerProjectEntity = (MyCustomerProjectEntity)getIntent().getSerializableExtra("myCustomerProject");

        TextView customerName = (TextView) findViewById(R.id.customer_name);
        TextView customerTel = (TextView) findViewById(R.id.customer_tel);
        TextView projectName = (TextView) findViewById(R.id.project_name);

        customerName.setText(myCustomersEntity.customerName);
        customerTel.setText(myCustomersEntity.customerTel);
        projectName.setText(myCustomerProjectEntity.projectName);

        NoScollList noScollListView = (NoScollList) findViewById(R.id.follow_list);
        CommonAdapter<MyFollowEntity> adapter = new CommonAdapter<MyFollowEntity>(
                ShowProjectFollowActivity_v4.this, R.layout.my_customer_follow_item, myCustomerProjectEntity.profollows) {
            @Override
            public void convert(ViewHolder holder, MyFollowEntity item, int position) {
                holder.setText(R.id.my_follow_time, item.showTime);
                holder.setText(R.id.my_follow_content, item.content);
                // The first row hides its upper dotted line so the timeline starts at the first
                // entry. Every other row sets it visible explicitly, because list rows can be
                // reused views that were last bound as row 0.
                if(position == 0) {
                    holder.setVisible(R.id.above_dot_line, false);
                } else {
                    holder.setVisible(R.id.above_dot_line, true);
                }
            }
        };
        noScollListView.setAdapter(adapter);
    }

    public void submit(View v) {
        finish();
    }
}
