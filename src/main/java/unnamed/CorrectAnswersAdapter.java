/*
 * Shows a quiz review list in a RecyclerView: one row per Quiz, with its numbered question and the
 * text of its correct option. onCreateViewHolder and onBindViewHolder only delegate to
 * createQuizViewHolder and bindQuiz, which inflate the row layout and fill its two TextViews from
 * the quizzes list passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myly.kps.R;
import com.valtaren.model.Quiz;

import java.util.ArrayList;

public class CorrectAnswersAdapter extends RecyclerView.Adapter<CorrectAnswersAdapter.CorrectAnswerViewHolder>{

    ArrayList<Quiz> quizzes;
    Context context;

    public CorrectAnswersAdapter(Context context, ArrayList<Quiz> answers) {
        this.context = context;
        quizzes = answers;
    }

    @Override
    public void onBindViewHolder(final CorrectAnswerViewHolder answerViewHolder, int i) {
        bindQuiz(answerViewHolder, i);
    }

    @Override
    public CorrectAnswerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createQuizViewHolder(viewGroup, i);
    }

    public CorrectAnswerViewHolder createQuizViewHolder(final ViewGroup viewGroup, final int i) {
        final View correctLayout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_correct_answers,
                        viewGroup,
                        false);
        final CorrectAnswerViewHolder viewHolder = new CorrectAnswerViewHolder(context, correctLayout);
        return viewHolder;
    }

    /**
     * Fills a row from quizzes at the same index. The question gets a 1-based number, so position
     * 0 shows as "1. " followed by the question text.
     */
    public void bindQuiz(CorrectAnswerViewHolder answerViewHolder, final int i) {
        final Quiz quiz = quizzes.get(i);
        answerViewHolder.question.setText((i+1)+". "+quiz.getQuestion());
        // A correct-answer code of 0 shows "NA". Codes 1 to 4 map to the letters a to d with the
        // matching option text, so 3 gives "c. " plus option 3. Other codes set no answer text.
        if(quiz.getCorrectAnswer() == 0){
            answerViewHolder.answer.setText("NA");
        }
        if(quiz.getCorrectAnswer() == 1){
            answerViewHolder.answer.setText("a. "+quiz.getOption1());
        }else if(quiz.getCorrectAnswer() == 2){
            answerViewHolder.answer.setText("b. "+quiz.getOption2());
        }else if(quiz.getCorrectAnswer() == 3){
            answerViewHolder.answer.setText("c. "+quiz.getOption3());
        }else if(quiz.getCorrectAnswer() == 4){
            answerViewHolder.answer.setText("d. "+quiz.getOption4());
        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null, and later changes to it only show
        // after a notify call.
        return quizzes.size();
    }

    public static class CorrectAnswerViewHolder extends RecyclerView.ViewHolder {

        TextView question;
        TextView answer;

        public CorrectAnswerViewHolder(Context context, View view) {
            super(view);
            this.question = (TextView) view.findViewById(R.id.item_question);
            this.answer = (TextView) view.findViewById(R.id.item_answer);
        }
    }
}
