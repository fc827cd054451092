package com.sydato.survey;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the survey screen to the FragmentResolver.
 */
public class SurveyProvider implements FragmentResolver.FragmentProvider {
}
