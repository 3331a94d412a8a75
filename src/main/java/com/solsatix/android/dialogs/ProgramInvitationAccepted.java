/*
 * Shows a dialog with a person's name and photo. The title appends the has_accepted_you text to
 * the name, the description fills the name into the accepted_description template, and the gotit
 * button closes the dialog.
 */
package com.solsatix.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatix.android.R;
import com.solsatix.android.Utilities;

public class ProgramInvitationAccepted extends Dialog {
    TextView description;
    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private Activity activity;
    private String name, photo;

    public ProgramInvitationAccepted(Activity a, String photo, String name) {
        super(a);
        this.activity = a;
        this.photo = photo;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.invitation_received_dialog);
        TextView title = findViewById(R.id.title);
        ImageView iv = findViewById(R.id.photo);
        description = findViewById(R.id.des);
        String s = activity.getString(R.string.accepted_description);


        // The name comes first and the translated text is appended after a space, so the resource
        // must read as a continuation of the name.
        title.setText(name + " " + activity.getString(R.string.has_accepted_you));
        // Every occurrence of the placeholder xxxxxx in the template string is replaced with the
        // name.
        description.setText(s.replace("xxxxxx", name));

        Utilities.loadPofileImage(activity, photo, iv);

        findViewById(R.id.gotit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });


    }


}
