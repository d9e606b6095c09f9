/*
 * Shows the default child's profile details, read from a local student record into EditText
 * fields: parents, birth date, contact details, enrolment number, class, address and blood group.
 * The child id is read in onCreateView, and the fields are bound in onViewCreated before
 * loadStudentInfo fills them, so this order of lifecycle calls is required. Back navigation from
 * the menu is handed to the owning ProfileFragment.
 */
package com.valtaren.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.myly.kps.R;

import unnamed.AppPreferences;
import unnamed.DefaultContextBase;

public class StudentInstitutionInfoFragment extends BaseFragment{


    private int studentId;
    /**
     * Held only as a field, set through newInstance or setProfileFragment; it is not stored in the
     * arguments bundle.
     */
    private ProfileFragment profileFragment;

    private EditText enrolmentNoEdit;
    private EditText mobileEdit;
    private EditText dobEdit;
    private EditText classEdit;
    private EditText emailEdit;
    private EditText fatherNameEdit;
    private EditText motherNameEdit;
    private EditText addressEdit;
    private EditText bloodGroupEdit;

    /**
     * The arguments bundle is empty; the parent fragment is passed by reference only for back
     * handling.
     */
    public static StudentInstitutionInfoFragment newInstance(ProfileFragment profileFragment) {
        StudentInstitutionInfoFragment fragment = new StudentInstitutionInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setProfileFragment(profileFragment);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        AppPreferences sessionManager = AppPreferences.getInstance(activity);
        studentId = sessionManager.getDefaultChildId();
        return inflater.inflate(R.layout.fragment_student_institution_info, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        enrolmentNoEdit = (EditText) view.findViewById(R.id.profile_enrolment_no_edittext);
        mobileEdit = (EditText) view.findViewById(R.id.profile_mobile_no_edittext);
        dobEdit = (EditText) view.findViewById(R.id.profile_student_dob_edittext);
        classEdit = (EditText) view.findViewById(R.id.profile_student_class_edittext);
        emailEdit = (EditText) view.findViewById(R.id.profile_email_id_edittext);
        fatherNameEdit = (EditText) view.findViewById(R.id.profile_father_name_edittext);
        motherNameEdit = (EditText) view.findViewById(R.id.profile_mother_name_edittext);
        addressEdit = (EditText) view.findViewById(R.id.profile_address_edittext);
        bloodGroupEdit = (EditText) view.findViewById(R.id.profile_blood_group_edittext);

        loadStudentInfo();
    }



    @Override
    public void onResume() {
        super.onResume();
        // The options menu is turned on at each resume rather than in onCreate, so menu selections
        // reach this fragment only after it has resumed.
        setHasOptionsMenu(true);
    }

    @Override
    public void refresh() {

    }

    /**
     * Every menu item is treated as back and consumed; when no ProfileFragment was set, the
     * selection is still consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(profileFragment!=null) {
            profileFragment.handleBack();
        }
        return true;
    }

    public void setProfileFragment(final ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    /**
     * Only the first row is used; a null cursor or an empty result leaves every field as it was
     * inflated from the layout.
     */
    private void loadStudentInfo() {
        Cursor cursor = new DefaultContextBase(activity).getStudentRecord(studentId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                fatherNameEdit.setText(cursor.getString(cursor.getColumnIndex("FatherName")));
                motherNameEdit.setText(cursor.getString(cursor.getColumnIndex("MotherName")));
                dobEdit.setText(cursor.getString(cursor.getColumnIndex("StudentDOB")));
                emailEdit.setText(cursor.getString(cursor.getColumnIndex("Student_PrimaryEmailID")));
                enrolmentNoEdit.setText(cursor.getString(cursor.getColumnIndex("StudentUID")));
                classEdit.setText(cursor.getString(cursor.getColumnIndex("Class_Name")));
                mobileEdit.setText(cursor.getString(cursor.getColumnIndex("Student_PrimaryMobileNo")));
                addressEdit.setText(cursor.getString(cursor.getColumnIndex("Student_Address")));
                bloodGroupEdit.setText(cursor.getString(cursor.getColumnIndex("Student_BloodGroup")));
            }
            cursor.close();
        }
    }
}
