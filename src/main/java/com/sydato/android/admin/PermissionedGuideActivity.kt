package com.sydato.android.admin

import com.sydato.module_common.activity.GuideActivity

/**
 * Base of the guide activities that only users holding a guide permission (staff, admins) open.
 */
open class PermissionedGuideActivity : GuideActivity()
