package com.sydato.android.admin.attendance_verification.activity;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GuideAttendanceVerificationActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GuideAttendanceVerificationActivity.
 */
@GeneratedEntryPoint
public interface GuideAttendanceVerificationActivity_GeneratedInjector {
  void injectGuideAttendanceVerificationActivity(GuideAttendanceVerificationActivity guideAttendanceVerificationActivity);
}
