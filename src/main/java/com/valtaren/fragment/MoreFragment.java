/*
 * Builds a parent's "more options" screen: it lists the parent's students from the local database
 * as collapsible rows, and it shows only the option rows whose menu IDs are active for the default
 * student. Lifecycle order matters: onCreateView creates the student list, onViewCreated binds the
 * views, onStart sets the inflater and preferences, and onResume calls loadStudents. loadStudents
 * also runs after every activity result and on refresh; it rebuilds the rows, calls
 * showMenuOptions for the default student and records its branchId. Picking another child saves it
 * as the default and asks the host MainActivity to sync; option clicks start detail screens tagged
 * with an "OptionType" extra.
 */
package com.valtaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.myly.kps.R;
import com.valtaren.LoginActivity;
import com.valtaren.MainActivity;
import com.valtaren.MapsActivity;
import com.valtaren.MylyApplication;
import com.valtaren.OptionsDetialActivity;
import com.valtaren.QuizActivity;
import com.valtaren.model.StudentDetails;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DefaultContextBase;
import com.squareup.picasso.Picasso;

public class MoreFragment extends BaseFragment implements OnClickListener {

	/**
	 * Shows the default student's branch name; tapping it opens the institution details screen.
	 */
	private TextView branchNameText;

	/**
	 * Branch of the default student, set by loadStudents and selectStudent and sent as the
	 * "BranchId" string extra; it stays 0 until a default student is found.
	 */
	private int branchId;

	/**
	 * Kept in the same index order as the rows in childContainer, because toggleChildren pairs
	 * students.get(i) with childContainer.getChildAt(i).
	 */
	private ArrayList<StudentDetails> students;

	/**
	 * Set in onStart, which runs before onResume calls loadStudents and so addChildView.
	 */
	private LayoutInflater inflater;

	/**
	 * Holds one inflated row per student; loadStudents empties it before rebuilding.
	 */
	private LinearLayout childContainer;

	private ImageView schoolLogoView, childArrowView;

	/**
	 * True when only the default student's row is visible; loadStudents resets it to true because
	 * addChildView hides every non-default row.
	 */
	private boolean childrenCollapsed = true;

	/**
	 * Kept so that showMenuOptions and hideAllOptions can look up option rows and dividers after
	 * onViewCreated.
	 */
	private View rootView;

	private LinearLayout timeTableContainer;

	/**
	 * Supplies the parent id, the default child id and the data id used in database queries.
	 */
	private AppPreferences studentSession;

	/**
	 * Attaches an empty arguments Bundle; no arguments are read anywhere in this class.
	 */
	public static MoreFragment newInstance() {
		MoreFragment fragment = new MoreFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Taken from the host activity because loadStudents needs it, and onResume runs after
		// onStart.
		inflater = activity.getLayoutInflater();
        studentSession = AppPreferences.getInstance(this.activity);
	}

	@Override
	public void refresh() {
		try {
			showProgress(false);
			if (activity != null && !activity.isFinishing() && isAdded()) {
				loadStudents();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reloads for every request code, so the list reflects any change made on the returning
	 * screen; openLogin also finishes the host activity.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		loadStudents();

		// request 2 is the settings screen, which returns OK on logout
		if (requestCode == 2
				&& resultCode == Activity.RESULT_OK)
			openLogin();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Created here so that loadStudents always has a list to clear, even on the first
		// onResume.
		students = new ArrayList<StudentDetails>();
		View rootView = inflater.inflate(R.layout.fragment_more, container,
				false);

		return rootView;
	}

	/**
	 * Looks up every option row and wires it, and several of their labels, to this fragment's
	 * onClick. Per-student visibility is applied later by showMenuOptions.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		this.rootView = view;

		LinearLayout club_container = (LinearLayout) view
				.findViewById(R.id.more_options_club_container);
		LinearLayout track_container = (LinearLayout) view
				.findViewById(R.id.more_options_gps_track_container);
		LinearLayout assignment_container = (LinearLayout) view
				.findViewById(R.id.more_options_assignment_container);

		LinearLayout newsletter_container = (LinearLayout) view
				.findViewById(R.id.more_options_newsletter_container);
		LinearLayout fee_container = (LinearLayout) view
				.findViewById(R.id.more_options_fee_container);
		LinearLayout mesage_container = (LinearLayout) view
				.findViewById(R.id.more_options_message_container);
		LinearLayout exam_result_container = (LinearLayout) view
				.findViewById(R.id.more_options_exam_result_container);
		LinearLayout academics_container = (LinearLayout) view
				.findViewById(R.id.more_options_academics_container);
		LinearLayout att_container = (LinearLayout) view
				.findViewById(R.id.more_options_attendance_container);
		LinearLayout send_req_container = (LinearLayout) view
				.findViewById(R.id.more_options_send_request_container);
		LinearLayout quiz_container = (LinearLayout) view
				.findViewById(R.id.more_options_quiz_container);
		LinearLayout notice_container = (LinearLayout) view
				.findViewById(R.id.more_options_notice_container);

		childContainer = (LinearLayout) view
				.findViewById(R.id.child_container);
		timeTableContainer = (LinearLayout) view
				.findViewById(R.id.more_options_time_table_container);

		TextView assignment_text_view = (TextView) view
				.findViewById(R.id.more_options_assignment_textview);
		TextView newsletter_text_view = (TextView) view
				.findViewById(R.id.more_options_newsletter_textview);

		TextView fee_text_view = (TextView) view
				.findViewById(R.id.more_options_fee_textview);

		branchNameText = (TextView) view
				.findViewById(R.id.more_options_about_institution_textview);

		TextView setting_text_view = (TextView) view
				.findViewById(R.id.more_options_setting_textview);

		schoolLogoView = (ImageView) view
				.findViewById(R.id.more_option_institute_logo_imageview);
		childArrowView = (ImageView) view
				.findViewById(R.id.child_arrow_down_imageview);
		ImageView mylyImageView = (ImageView) view
				.findViewById(R.id.more_options_myly_imageview);

		assignment_container.setOnClickListener(this);
		newsletter_container.setOnClickListener(this);
		fee_container.setOnClickListener(this);
		notice_container.setOnClickListener(this);
		mesage_container.setOnClickListener(this);
		exam_result_container.setOnClickListener(this);
		academics_container.setOnClickListener(this);
		att_container.setOnClickListener(this);
		club_container.setOnClickListener(this);
		send_req_container.setOnClickListener(this);
		assignment_text_view.setOnClickListener(this);
		newsletter_text_view.setOnClickListener(this);
		timeTableContainer.setOnClickListener(this);
		track_container.setOnClickListener(this);
		fee_text_view.setOnClickListener(this);
		quiz_container.setOnClickListener(this);

		mylyImageView.setOnClickListener(this);

		setting_text_view.setOnClickListener(this);
		branchNameText.setOnClickListener(this);
		schoolLogoView.setOnClickListener(this);
		childArrowView.setOnClickListener(this);

		// Hidden until loadStudents finds more than one student.
		childArrowView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();

		loadStudents();
	}

	/**
	 * Finishes the host after starting login, which removes it from the back stack.
	 */
	private void openLogin() {
		Intent loginIntent = new Intent(activity, LoginActivity.class);
		startActivity(loginIntent);
		activity.finish();
	}

	/**
	 * Dispatches on view id, and each container and its label share a case. Every screen uses
	 * request code 1 except settings, which uses 2, the only code that onActivityResult acts on.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
			case R.id.more_options_assignment_container:
			case R.id.more_options_assignment_textview:
				Intent assignment_intent = new Intent(activity,
						OptionsDetialActivity.class);
				assignment_intent.putExtra("OptionType","Assignment");
				startActivityForResult(assignment_intent, 1);
				break;
			case R.id.more_options_newsletter_container:
			case R.id.more_options_newsletter_textview:
				Intent newsletter_intent = new Intent(activity,
						OptionsDetialActivity.class);
				newsletter_intent.putExtra("OptionType","Newsletter");
				startActivityForResult(newsletter_intent, 1);
				break;
			case R.id.more_options_fee_container:
			case R.id.more_options_fee_textview:
				Intent fee_intent = new Intent(activity,
						OptionsDetialActivity.class);
				fee_intent.putExtra("OptionType","Fee");
				startActivityForResult(fee_intent, 1);
				break;
			case R.id.more_options_notice_container:
				Intent notice_intent = new Intent(activity,
						OptionsDetialActivity.class);
				notice_intent.putExtra("OptionType","NoticeList");
				startActivityForResult(notice_intent, 1);
				break;
			case R.id.more_options_message_container:
				Intent message_intent = new Intent(activity,
						OptionsDetialActivity.class);
				message_intent.putExtra("OptionType","Messages");
				startActivityForResult(message_intent, 1);
				break;
			case R.id.more_options_exam_result_container:
				Intent exam_result_intent = new Intent(activity,
						OptionsDetialActivity.class);
				exam_result_intent.putExtra("OptionType","ExamResultList");
				startActivityForResult(exam_result_intent, 1);
				break;
			case R.id.more_options_academics_container:
				Intent academics_intent = new Intent(activity,
						OptionsDetialActivity.class);
				academics_intent.putExtra("OptionType","academics");
				startActivityForResult(academics_intent, 1);
				break;
			case R.id.more_options_attendance_container:
				Intent att_intent = new Intent(activity,
						OptionsDetialActivity.class);
				att_intent.putExtra("OptionType","Attendance");
				startActivityForResult(att_intent, 1);
				break;
			case R.id.more_options_club_container:
				Intent club_intent = new Intent(activity,
						OptionsDetialActivity.class);
				club_intent.putExtra("OptionType","Club/Houses");
				startActivityForResult(club_intent, 1);
				break;
			case R.id.more_options_send_request_container:
				Intent send_req_intent = new Intent(activity,
						OptionsDetialActivity.class);
				send_req_intent.putExtra("OptionType","SendRequestList");
				startActivityForResult(send_req_intent, 1);
				break;
			case R.id.more_options_time_table_container:
				Intent time_table_intent = new Intent(activity,
						OptionsDetialActivity.class);
				time_table_intent.putExtra("OptionType","TimeTable");
				startActivityForResult(time_table_intent, 1);
				break;
			// Delegated because the target depends on how many devices the default child has.
			case R.id.more_options_gps_track_container:
				openGpsTrack();
				break;
			case R.id.more_options_quiz_container:
				Intent quiz_intent = new Intent(activity, QuizActivity.class);
				quiz_intent.putExtra("OptionType", "QuizList");
				startActivityForResult(quiz_intent, 1);
				break;
			// Request code 2 lets onActivityResult recognise the return from settings.
			case R.id.more_options_setting_textview:
				Intent setting_intent = new Intent(activity,
						OptionsDetialActivity.class);
				setting_intent.putExtra("OptionType", "Setting");
				startActivityForResult(setting_intent,
						2);
				break;
			case R.id.more_option_institute_logo_imageview:
			case R.id.more_options_about_institution_textview:
				Intent about_institution_intent = new Intent(activity,
						OptionsDetialActivity.class);
				about_institution_intent.putExtra("OptionType", "AboutInstitution");
				// Sent as a string; it is "0" if no default student has been loaded.
				about_institution_intent.putExtra("BranchId", ""+branchId);
				startActivityForResult(about_institution_intent, 1);
				break;

			// The arrow expands or collapses the student rows.
			case R.id.child_arrow_down_imageview:
				toggleChildren();
				break;

			case R.id.more_options_myly_imageview:
				Intent about_myly_intent = new Intent(activity,
						OptionsDetialActivity.class);
				about_myly_intent.putExtra("OptionType", "AboutMyly");
				about_myly_intent.putExtra("BranchId", ""+branchId);
				startActivityForResult(about_myly_intent, 1);
				break;

			default:
				break;

		}
	}

	/**
	 * Rebuilds the student rows from the database. The arrow appears only when the cursor has more
	 * than one row. Each row becomes a StudentDetails, and a row flagged isDefault also loads its
	 * branch logo, applies its menus and sets branchId. If several rows are flagged, each call to
	 * showMenuOptions hides everything again, so the last flagged row decides which options show
	 * and what branchId is. Exceptions are printed and swallowed.
	 */
	private void loadStudents() {
        try {
            if (this.activity != null && !this.activity.isFinishing() && isAdded()){
                students.clear();
                int id = studentSession.getParentId();
                childContainer.removeAllViews();
                // Rows are rebuilt with non-default ones hidden, so the collapsed state and the
                // down arrow must match.
                childrenCollapsed = true;
                childArrowView.setImageResource(R.drawable.ic_arrow_down_blue);

                final DefaultContextBase dbHelper = new DefaultContextBase(activity);
                Cursor cursor = dbHelper.getStudentsByParent(id);

                if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getCount() > 1) {
                        childArrowView.setVisibility(View.VISIBLE);
                    } else {
                        childArrowView.setVisibility(View.GONE);
                    }
                    do {
                        StudentDetails s = new StudentDetails();
                        s.Student_ID = cursor
                                .getInt(cursor
                                        .getColumnIndex("StudentServer_ID"));
                        s.Student_FirstName = cursor
                                .getString(cursor
                                        .getColumnIndex("Student_FirstName"));
                        s.Student_Gender = cursor.getString(cursor
                                .getColumnIndex("Student_Gender"));
                        s.Student_DOB = cursor.getString(cursor
                                .getColumnIndex("Student_DOB"));
                        s.Class_Name = cursor.getString(cursor
                                .getColumnIndex("Class_Name"));
                        s.Student_BranchID = cursor.getInt(cursor
                                .getColumnIndex("Student_BranchID"));
                        s.Student_SchoolID = cursor.getInt(cursor
                                .getColumnIndex("Student_SchoolID"));
                        // Only a stored 1 counts as true; 0, or any other value, gives false.
                        s.isImageExist = (cursor.getInt(cursor
                                .getColumnIndex("isImageExist")) == 1) ? true
                                : false;
                        s.Branch_Name = cursor.getString(cursor
                                .getColumnIndex("Branch_Name"));
                        s.isDefault = (cursor.getInt(cursor
                                .getColumnIndex("isDefault")) == 1) ? true
                                : false;
                        s.SchoolLogo = cursor.getString(cursor
                                .getColumnIndex("SchoolLogo"));
                        s.setDatabaseID(cursor.getInt(cursor.getColumnIndex("DatabaseID")));

                        // The logo must be set before addChildView, which reads BranchLogo to load
                        // the school logo.
                        if (s.isDefault){
                            String[] logos = dbHelper.getBranchLogoInfo(""
                                    + s.Student_BranchID);
                            if(logos != null)
                                s.BranchLogo =logos[0];

                            showMenuOptions(dbHelper,"" + s.Student_ID,"" + s.Student_BranchID);

                            branchId = s.Student_BranchID;
                        }

                        // Added to the container and to the list in the same step, which keeps
                        // their indexes aligned.
                        addChildView(s);
                        students.add(s);
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Hides every option, then shows the row and its divider for each active menu ID of the
	 * student; IDs with no branch are ignored. For example, a cursor with MenuIDs 1 and 15 shows
	 * attendance, time table and academics. IDs 10 and 60 both show exam results, but only when
	 * isExamClassActive is true for the branch. The message row is never touched here, so its
	 * visibility comes from the layout.
	 */
	private void showMenuOptions(DefaultContextBase dbHelper, String stuId, String branchID) {

		hideAllOptions();

		Cursor cursor = dbHelper.getActiveMenus(stuId);

		if(cursor != null){

			if(cursor.moveToFirst()){

				// each menu ID enabled for the student shows its option and divider
				do{
					int menuId = cursor.getInt(cursor.getColumnIndex("MenuID"));
					if(menuId == 1){
						rootView.findViewById(R.id.more_options_attendance_container).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.attendance_divider).setVisibility(View.VISIBLE);
					}else if (menuId == 5){
						rootView.findViewById(R.id.more_options_newsletter_container).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.newsletter_divider).setVisibility(View.VISIBLE);
					}else if(menuId == 8){
						rootView.findViewById(R.id.more_options_assignment_container).setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.assignment_divider).setVisibility(View.VISIBLE);
					}else if(menuId == 10 || menuId == 60){
                        if(dbHelper.isExamClassActive(branchID)) {
                            rootView.findViewById(R.id.more_options_exam_result_container).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.exam_result_divider).setVisibility(View.VISIBLE);
                        }
                    }else if(menuId == 15){
                        timeTableContainer.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.time_table_divider).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.more_options_academics_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.academics_divider).setVisibility(View.VISIBLE);
                    }else if(menuId == 34){
                        rootView.findViewById(R.id.more_options_club_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.club_house_divider).setVisibility(View.VISIBLE);
                    }else if(menuId == 41){
                        rootView.findViewById(R.id.more_options_send_request_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.send_request_divider).setVisibility(View.VISIBLE);
                    }else if(menuId == 14){
                        rootView.findViewById(R.id.more_options_fee_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.fee_divider).setVisibility(View.VISIBLE);
                    }else if(menuId == 47) {
                        rootView.findViewById(R.id.more_options_gps_track_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.track_divider).setVisibility(View.VISIBLE);
                    }else if(menuId == 49){
                        rootView.findViewById(R.id.more_options_quiz_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.quiz_divider).setVisibility(View.VISIBLE);
                    }else if(menuId == 72){
                        rootView.findViewById(R.id.more_options_notice_container).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.notice_divider).setVisibility(View.VISIBLE);
                    }
				}while(cursor.moveToNext());

			}

			// Closed only when non-null; an empty cursor skips the loop but is still closed.
			cursor.close();
		}

	}

	/**
	 * Resets every row and divider that showMenuOptions can reveal, so that options from a
	 * previously loaded student do not remain visible.
	 */
	private void hideAllOptions(){

		rootView.findViewById(R.id.more_options_exam_result_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_assignment_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_newsletter_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_academics_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_fee_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_attendance_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_club_container).setVisibility(View.GONE);
		rootView.findViewById(R.id.more_options_send_request_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.more_options_gps_track_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.more_options_quiz_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.more_options_notice_container).setVisibility(View.GONE);

        rootView.findViewById(R.id.assignment_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.newsletter_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.academics_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.exam_result_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.time_table_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.fee_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.attendance_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.send_request_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.club_house_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.track_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.quiz_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.notice_divider).setVisibility(View.GONE);

        timeTableContainer.setVisibility(View.GONE);
	}

	/**
	 * Inflates one student row, fills its name and photo, and marks it with the student as its
	 * tag. img_size is one dp in pixels as returned by AppUtils, truncated to int. If that returns
	 * 2, images are resized to 600*2=1200 by 200*2=400 pixels and centre-cropped.
	 */
	private void addChildView(StudentDetails student) {

		int img_size = (int)AppUtils.dpToPixels(1, activity.getResources());

		View childView = inflater.inflate(R.layout.list_item_student,
				childContainer, false);
		ImageView imageView = (ImageView) childView
				.findViewById(R.id.student_imageview);
		TextView nameTextView = (TextView) childView
				.findViewById(R.id.student_name_textview);
		Button editBtn = (Button) childView
				.findViewById(R.id.student_edit_button);

		nameTextView.setText(student.Student_FirstName);
		// The image path is read from the student's details row. If it is missing or blank, no
		// load is started and the view keeps its layout image.
		if (student.isImageExist) {

			String img_path = null;

			DefaultContextBase dbHelper = new DefaultContextBase(activity);
			Cursor cur = dbHelper.getStudentDetails(""+student.Student_ID);

			if (cur != null){
				if (cur.moveToFirst())
					img_path = cur.getString(cur.getColumnIndex("serverImagePath"));
				cur.close();
			}

			if (img_path != null && img_path.trim().length() > 0){
                Picasso.with(activity).load(img_path)
                        .resize(600 * img_size, 200*img_size)
                        .centerCrop()
                        .into(imageView);
            }

		} else{

			// The themed getDrawable overload needs API 21; older versions use the unthemed call.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.default_student_icon, activity.getTheme()));
			else
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.default_student_icon));
		}

		// Only the default student's row is visible while collapsed, shows the edit button, and
		// sets the branch name and school logo.
		if (student.isDefault) {
			editBtn.setVisibility(View.VISIBLE);
			branchNameText.setText(student.getBranch_Name());

			if(student.BranchLogo != null && student.BranchLogo.length() > 0){

                // Spaces are encoded as %20 so that the logo path loads as a URL.
                Picasso.with(activity).load(student.BranchLogo.replace(" ","%20"))
                        .resize(600 * img_size, 200*img_size)
                        .centerCrop()
                        .placeholder(R.drawable.school)
                        .into(schoolLogoView);
			}
		} else{
			editBtn.setVisibility(View.GONE);
			// Non-default rows start hidden, which matches childrenCollapsed being true after a
			// reload.
			childView.setVisibility(View.GONE);
		}

		// The click handlers below find the student through v.getParent().getTag(), so the edit
		// button, image and name must be direct children of this row.
		childView.setTag(student);
		childContainer.addView(childView);

		// Opens the profile only for the default student; any other student gets an error dialog.
		editBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentDetails std = (StudentDetails) ((View) v.getParent()).getTag();

				if(std.isDefault){

					Intent profileIntent = new Intent(activity,
							OptionsDetialActivity.class);
					profileIntent.putExtra("OptionType", "Profile");
					profileIntent.putExtra("isImageExist", std.isImageExist);
					startActivity(profileIntent);
				}else
					AppUtils.showMessageDialog(activity, getString(R.string.child_edit_btn_error));
			}
		});

		// Tapping a non-default student makes it the default; either way the list expands or
		// collapses.
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentDetails std = (StudentDetails) ((View) v.getParent())
						.getTag();
				if (!std.isDefault)
					selectStudent(std);

				toggleChildren();
			}
		});

		nameTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentDetails std = (StudentDetails) ((View) v.getParent())
						.getTag();
				if (!std.isDefault)
					selectStudent(std);

				toggleChildren();
			}
		});

	}

	/**
	 * Expanding shows every row and switches to the up arrow. Collapsing shows only rows whose
	 * student isDefault and relies on students and childContainer having the same order and
	 * length.
	 */
	private void toggleChildren() {
		if (childrenCollapsed) {
			childrenCollapsed = false;
			int count = childContainer.getChildCount();
			childArrowView.setImageResource(R.drawable.ic_arrow_up_blue);
			for (int i = 0; i < count; i++) {
				childContainer.getChildAt(i).setVisibility(View.VISIBLE);
			}

		} else {
			int count = childContainer.getChildCount();
			childArrowView.setImageResource(R.drawable.ic_arrow_down_blue);
			for (int i = 0; i < count; i++) {
				StudentDetails std = students.get(i);
				View view = childContainer.getChildAt(i);
				if (std.isDefault)
					view.setVisibility(View.VISIBLE);
				else
					view.setVisibility(View.GONE);

			}
			childrenCollapsed = true;
		}
	}

	/**
	 * Records the choice in four places: the Crashlytics user id, the database default flag, the
	 * preferences (child id and data id) and branchId. It then restarts through MainActivity.
	 */
	private void selectStudent(StudentDetails student) {

		Crashlytics.setUserIdentifier(""+student.getStudent_ID());

        DefaultContextBase dbHelper = new DefaultContextBase(activity);
        dbHelper.setDefaultStudent(student.getStudent_ID() + "");
        studentSession.setDefaultChildId(student.getStudent_ID());
        studentSession.setDataId(""+student.getDatabaseID());
        this.branchId = student.Student_BranchID;
        restartMainActivity();
	}

	/**
	 * The host must be a MainActivity, or the cast throws ClassCastException; the pending-logout
	 * flag is set before the sync starts.
	 */
	private void restartMainActivity() {
		MylyApplication.setLogoutPending(true);
		MainActivity ma = (MainActivity) activity;
		ma.startSync(true);
	}

	/**
	 * Looks up distinct IMEIs for the default child and data id. More than one row opens route
	 * selection; exactly one opens the map with that IMEI; no rows, or a null cursor, open the map
	 * with null.
	 */
	private void openGpsTrack(){

		DefaultContextBase dbHelper = new DefaultContextBase(activity);

		Cursor cur = dbHelper.getDistinctImeis(""+studentSession.getDefaultChildId(), studentSession.getDataId());

		String imei = null;

		if(cur != null){

			if(cur.getCount() > 1){
				openRouteSelection();
			} else{
				if(cur.moveToFirst()){
					imei = cur.getString(cur.getColumnIndex("Imei"));
				}

				openMap(imei);
			}

			cur.close();

		} else
			openMap(null);

	}

	/**
	 * The IMEI, possibly null, travels under the "OptionType" key.
	 */
	private void openMap(String imei) {
		Intent intent = new Intent(activity, MapsActivity.class);
		intent.putExtra("OptionType", imei);
		startActivityForResult(intent, 1);
	}

	private void openRouteSelection() {
		Intent intent = new Intent(activity, OptionsDetialActivity.class);
		intent.putExtra("OptionType", "selectRoute");
		startActivityForResult(intent, 1);
	}

}
