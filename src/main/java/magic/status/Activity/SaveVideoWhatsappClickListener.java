package magic.status.Activity;

import android.view.View;

/**
 * Forwards a click on the bound view to SaveVideoActivity.onClickWhatsapp.
 */
class SaveVideoWhatsappClickListener extends butterknife.a.b_2 {
    final SaveVideoActivity_ViewBinding binding;
    final SaveVideoActivity activity;

    SaveVideoWhatsappClickListener(final SaveVideoActivity_ViewBinding binding, final SaveVideoActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onClickWhatsapp();
    }
}
