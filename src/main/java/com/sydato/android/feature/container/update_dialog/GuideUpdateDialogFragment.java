package com.sydato.android.feature.container.update_dialog;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class GuideUpdateDialogFragment extends Hilt_GuideUpdateDialogFragment {
}
