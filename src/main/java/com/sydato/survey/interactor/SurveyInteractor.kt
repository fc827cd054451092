/*
 * load makes three calls in sequence: the metadata, the content file at the URL the metadata
 * gives, and the user's existing response. It folds status codes and exceptions into a LoadResult.
 * submit posts the answers with the survey version and maps the status to a SubmitResult. Every
 * method runs inside withContext(Dispatchers.IO), so network and database work leaves the caller's
 * dispatcher.
 */
package com.sydato.survey.interactor

import com.google.gson.GsonBuilder
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyMetadata
import com.sydato.survey.model.SurveyQuestionDeserializer
import com.sydato.survey.model.SurveyResponse
import com.sydato.survey.model.SurveySubmission
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.network.SurveyAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a survey from the server (its metadata, then its content file, then the respondent's
 * submitted response) and submits responses; keeps unsubmitted answers with the persister.
 */
class SurveyInteractor(
    private val api: SurveyAPI,
    private val persister: DaoAnswerDbPersister,
    private val contentType: String,
    private val objectId: Int,
) {
    /** What reading a survey gave. */
    sealed class LoadResult {
        class Loaded(val metadata: SurveyMetadata, val data: SurveyData, val response: SurveyResponse?) : LoadResult()
        object Unauthorized : LoadResult()
        object Failed : LoadResult()
    }

    /** What submitting gave. */
    enum class SubmitResult { SUBMITTED, OUTDATED, SUBMISSIONS_DISABLED, UNAUTHORIZED, FAILED }

    /**
     * Question values in the content file are parsed by SurveyQuestionDeserializer, which a plain
     * Gson would not use.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Question::class.java, SurveyQuestionDeserializer()).create()

    suspend fun load(productIdentifier: String, surveyId: Int): LoadResult = withContext(Dispatchers.IO) {
        try {
            val metadataResponse = api.getSurveyMetadata(productIdentifier, surveyId)
            // On the metadata call, 401 and 403 both count as Unauthorized; any other status
            // without a body becomes Failed on the next line.
            if (metadataResponse.code() == 401 || metadataResponse.code() == 403) {
                return@withContext LoadResult.Unauthorized
            }
            val metadata = metadataResponse.body() ?: return@withContext LoadResult.Failed
            // A null body ends the load as Failed before the user's response is fetched.
            val content = api.getSurveyData(metadata.jsonFileUrl).body()?.string()
                ?: return@withContext LoadResult.Failed
            val data = gson.fromJson(content, SurveyData::class.java)
            val response = api.getResponse(productIdentifier, surveyId, contentType, objectId)
            // A failed response call is not an error here: the result is Loaded, with the response
            // set to null.
            LoadResult.Loaded(metadata, data, if (response.isSuccessful) response.body() else null)
        } catch (e: Exception) {
            // Network errors and JSON parse errors alike end as Failed.
            LoadResult.Failed
        }
    }

    suspend fun submit(productIdentifier: String, surveyId: Int, version: Int, answers: List<UserAnswer>): Pair<SubmitResult, SurveyResponse?> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.submitResponse(productIdentifier, surveyId, SurveySubmission(version, contentType, objectId, answers))
                when {
                    response.isSuccessful -> {
                        // Stored answers are cleared only on success, so after any other result
                        // they stay in the database.
                        persister.clear()
                        SubmitResult.SUBMITTED to response.body()
                    }
                    response.code() == 409 -> SubmitResult.OUTDATED to null
                    response.code() == 401 -> SubmitResult.UNAUTHORIZED to null
                    // Here 403 maps to SUBMISSIONS_DISABLED, unlike load, where 403 counts as
                    // Unauthorized.
                    response.code() == 403 -> SubmitResult.SUBMISSIONS_DISABLED to null
                    else -> SubmitResult.FAILED to null
                }
            } catch (e: Exception) {
                SubmitResult.FAILED to null
            }
        }

    suspend fun savedAnswers(): List<UserAnswer> = withContext(Dispatchers.IO) { persister.load() }

    suspend fun saveAnswers(answers: List<UserAnswer>) = withContext(Dispatchers.IO) { persister.save(answers) }
}
