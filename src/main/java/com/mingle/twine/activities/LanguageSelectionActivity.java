/*
 * Lets the user choose the app language from LanguageUtils.getLanguages, with the saved language
 * checked and scrolled into view. On confirm, a signed-in user's device id and language are sent
 * to the server through UserRepository, and the language is saved and applied only after the
 * update succeeds. Without a session user, it is saved and applied right away. onCreateContent
 * inflates the layout after checking that a bundled drawable resolves, and onPostCreate then reads
 * the started_from extra, wires the confirm button and fills the list. selectedLanguage is shared
 * between the list clicks and the confirm handler.
 */
package com.mingle.twine.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.innovate.VietSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.LanguageSelectionBinding;
import com.mingle.twine.managers.DeviceIdProvider;
import com.mingle.twine.managers.UserRepository;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.AppPreferences;
import com.mingle.twine.utils.DisplayUtils;
import com.mingle.twine.utils.LanguageUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.BackpressureStrategy;

import org.reactivestreams.Subscription;

public class LanguageSelectionActivity extends BaseTwineActivity implements View.OnClickListener {
    private LanguageSelectionBinding binding;

    private ArrayAdapter<String> adapter;

    private String selectedLanguage;
    private int selectedPosition;

    /**
     * Filled from the "started_from" extra in onPostCreate; it stays null when the intent has no
     * extras or that key is absent.
     */
    private String startedFrom;

    private void setupLanguageList() {

        final String[] languages = LanguageUtils.getLanguages();

        // A ViewHolder is kept in each row's tag, so recycled rows skip the findViewById lookups.
        adapter = new ArrayAdapter<String>(this, R.layout.tw_checkable_language_item, languages) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.tw_checkable_language_item, null);
                    holder = new ViewHolder();
                    holder.checkImage = convertView.findViewById(R.id.imgCheck);
                    holder.contentView = convertView.findViewById(R.id.tvContent);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String item = getItem(position);
                holder.contentView.setText(LanguageUtils.getDisplayName(item));
                // Row look depends on the list view's own checked state: checked rows show the
                // tick at full opacity, and others hide it and are dimmed to half opacity.
                if(binding.listView.isItemChecked(position)){
                    holder.checkImage.setVisibility(View.VISIBLE);
                    holder.contentView.setAlpha(1.0f);
                } else {
                    holder.checkImage.setVisibility(View.INVISIBLE);
                    holder.contentView.setAlpha(0.5f);
                }

                return convertView;
            }

            class ViewHolder {
                View checkImage;
                TextView contentView;
            }
        };

        binding.listView.setAdapter(adapter);
        // A click records the new position and language and redraws all rows so the tick moves;
        // nothing is saved until confirm.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            selectedLanguage = languages[position];
            adapter.notifyDataSetChanged();
        });

        // The saved language is matched against the list; if none matches, selectedLanguage keeps
        // the saved value and no row is checked.
        selectedLanguage = LanguageUtils.getSavedLanguage(this);
        for (int i = 0; i < languages.length; i++) {
            if (languages[i] != null && languages[i].equals(selectedLanguage)) {
                selectedPosition = i;
                // Posting delays the check and scroll until the list view has been laid out, and
                // the row is placed 30 dp below the top.
                binding.listView.post(() -> {
                    binding.listView.setItemChecked(selectedPosition, true);
                    binding.listView.setSelectionFromTop(selectedPosition, DisplayUtils.dpToPx(this, 30));
                });
                break;
            }
        }
    }

    @Override
    protected boolean isStartedFromSet() {
        // The activity counts as started from somewhere only when the started_from extra was
        // present in the intent.
        return startedFrom != null;
    }

    // region Base Methods
    @Override
    public AppCompatDelegate getDelegate() {
        // Any Throwable from the first call leads to exactly one retry; a second failure
        // propagates to the caller.
        try {
            return super.getDelegate();
        } catch (Throwable e) {
            // Restore the window callback and try once more
            getWindow().setCallback(this);
            return super.getDelegate();
        }
    }
    // endregion

    // region Event Methods
    private void onUserUpdateStart(Subscription subscription) throws Exception {
        // Subscribing shows the loading indicator, and only the error path hides it again here.
        showLoading(false);
    }

    private void onUserUpdateError(Throwable throwable) throws Exception {
        hideLoading();
    }

    private void onUserUpdateSuccess(User user) throws Exception {
        // Saving happens only after the server accepts the update, so a failed request leaves the
        // old language in place.
        LanguageUtils.saveLanguage(LanguageSelectionActivity.this, selectedLanguage);
        TwineApplication.getInstance().applyLanguage(selectedLanguage);
        AppPreferences.setLanguageSelected(false);
    }
    // endregion

    @Override
    public void onClick(View v) {
        if (v == binding.confirmButton) {

            final User user = UserSession.getInstance().getUser();
            if (user != null) {
                user.setDeviceId(DeviceIdProvider.getInstance().getDeviceId(getApplicationContext()));
                user.setLanguage(selectedLanguage);

                // LATEST keeps only the newest item, and AutoDispose ends the subscription on
                // ON_DESTROY. The empty error consumer stops an unhandled error from crashing once
                // doOnError has hidden the loading indicator.
                UserRepository.getInstance().updateUser(user.getId(), user)
                .toFlowable(BackpressureStrategy.LATEST)
                .doOnSubscribe(subscription -> onUserUpdateStart(subscription))
                .doOnError(throwable -> onUserUpdateError(throwable))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(updatedUser -> onUserUpdateSuccess(updatedUser), throwable -> {
                });
            } else {
                // Without a session user there is no server copy, so the language is saved and
                // applied locally at once.
                LanguageUtils.saveLanguage(LanguageSelectionActivity.this, selectedLanguage);
                TwineApplication.getInstance().applyLanguage(selectedLanguage);
                AppPreferences.setLanguageSelected(false);
            }
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {

        try {
            // The drawable is loaded only as a check: if it does not resolve, a toast is shown and
            // the activity finishes before the layout is inflated.
            ContextCompat.getDrawable(LanguageSelectionActivity.this, R.drawable.tw_splash_screen_window_background);
        } catch (Resources.NotFoundException exception) {
            Toast.makeText(this, "You should install the app from Google Play Store.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate, so the layout inflated in onCreateContent is bound
        // before the listeners and the list are set up.
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            startedFrom = intent.getStringExtra("started_from");
        }

        binding.confirmButton.setOnClickListener(this);

        setupLanguageList();
    }
}
