package com.sydato.survey.interactor

import android.content.Context
import com.google.gson.Gson
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.SurveyAnswer
import com.sydato.persistence.SurveyAnswerDao
import com.sydato.survey.model.UserAnswer

/**
 * Keeps the answers of one survey, about one piece of content, that the user has not submitted
 * yet, in the app database, so they survive leaving the survey.
 */
class DaoAnswerDbPersister(
    context: Context,
    private val surveyId: Int,
    private val contentType: String,
    private val objectId: Int,
) {
    private val database = GuidebookDatabase(context)
    private val gson = Gson()

    private fun stored() = database.newAppSession().surveyAnswerDao.queryBuilder()
        .where(
            SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
            SurveyAnswerDao.Properties.ContentType.eq(contentType),
            SurveyAnswerDao.Properties.ObjectId.eq(objectId),
        )

    fun load(): List<UserAnswer> = stored().list().map { gson.fromJson(it.answer, UserAnswer::class.java) }

    /** Replaces the stored answers with these. */
    fun save(answers: List<UserAnswer>) {
        stored().buildDelete().executeDeleteWithoutDetachingEntities()
        val dao = database.newAppSession().surveyAnswerDao
        answers.forEach {
            dao.insert(SurveyAnswer(null, surveyId.toLong(), contentType, objectId.toLong(), it.uuid, gson.toJson(it)))
        }
    }

    fun clear() = save(emptyList())
}
