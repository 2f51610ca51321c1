package software.valneno.fietskluis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import app.notification.CircleTransformation;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.models.Provider;

public class ProviderItem extends LinearLayout {
    private ImageView logoView;

    public ProviderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        logoView = findViewById(R.id.imageview_provider);
    }

    /**
     * Picasso loads asynchronously and runs CircleTransformation before showing the image.
     * Loading into the same ImageView again cancels the earlier request, which matters for
     * recycled rows.
     */
    public void bind(Provider model) {
        Picasso.get()
                .load(model.getLogo_url())
                .transform(new CircleTransformation())
                .into(logoView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
}
