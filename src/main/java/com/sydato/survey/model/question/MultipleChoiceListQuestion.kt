package com.sydato.survey.model.question

/**
 * A multiple-choice question shown as a list, with one or several choices allowed.
 */
abstract class MultipleChoiceListQuestion : MultipleChoiceQuestion() {
    class SingleSelectionQuestion : MultipleChoiceListQuestion()
    class MultipleSelectionQuestion : MultipleChoiceListQuestion()
}
