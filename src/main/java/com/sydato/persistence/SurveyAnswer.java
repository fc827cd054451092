/*
 * Holds one row of the survey_answer table as a plain object, which SurveyAnswerDao reads and
 * writes column by column. Every field is a nullable boxed type. A null field is stored as SQL
 * NULL, and a NULL column reads back as null, so no field has a default value.
 */
package com.sydato.persistence;

/**
 * An answer the user has given in a survey and not yet submitted (UserAnswer as JSON), by survey, the content it is about and question.
 */
public class SurveyAnswer {
    /**
     * Null until the row is inserted; SurveyAnswerDao then sets it to the SQLite row id.
     */
    private Long id;
    private Long surveyId;
    private String contentType;
    private Long objectId;
    private String questionUuid;
    private String answer;

    public SurveyAnswer() {
    }

    public SurveyAnswer(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the table's column order, which SurveyAnswerDao.readEntity relies on
     * when it passes cursor columns positionally.
     */
    public SurveyAnswer(Long id, Long surveyId, String contentType, Long objectId, String questionUuid, String answer) {
        this.id = id;
        this.surveyId = surveyId;
        this.contentType = contentType;
        this.objectId = objectId;
        this.questionUuid = questionUuid;
        this.answer = answer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getQuestionUuid() {
        return questionUuid;
    }

    public void setQuestionUuid(String questionUuid) {
        this.questionUuid = questionUuid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
