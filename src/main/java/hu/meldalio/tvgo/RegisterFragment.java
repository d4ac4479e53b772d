/*
 * Collects an email address, a password and checkbox choices for a new account, then chains two
 * server commands to register it. The OK click checks all three inputs locally and logs each
 * failure as a "local" registration error. Only when every check passes does it show the progress
 * dialog and ask LocationRequester for a location. onLocationReceived sends CheckSsoCommand for
 * the typed email, and handleCommandResult then either stops with the SSO dialog or sends
 * RegisterNewUserCommand, where a resultCode of 0 moves on to RegisterFinishedFragment. Failures
 * of both commands arrive in showCommandError, which picks a dialog from the errorcode and logs a
 * "server" error.
 */
package hu.meldalio.tvgo;

import android.location.Location;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.moziarena.dialog.RegisterExitAlertDialogFragment;
import hu.meldalio.moziarena.dialog.UserFoundInsSsoErrorDialogFragment;
import hu.meldalio.moziarena.regportal.command.CheckSsoCommand;
import hu.meldalio.moziarena.regportal.command.RegPortalBaseCommand;
import hu.meldalio.moziarena.regportal.command.RegisterNewUserCommand;
import hu.meldalio.moziarena.regportal.entity.ExtBooleanType;
import hu.meldalio.moziarena.regportal.entity.RegistrateUserResponse;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.BackgroundHelper;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.util.PasswordFieldController;
import hu.meldalio.tvgo.widget.Header;

public class RegisterFragment extends DynamicClientFragment
{
   @BindView(R.id.register_header)
   Header header;

   @BindView(R.id.register_email_box)
   EditText emailBox;

   @BindView(R.id.pass_add_pass_box)
   EditText pass1Box;

   @BindView(R.id.register_email_error_text)
   TextView emailError;

   @BindView(R.id.pass_add_pass_box_error)
   TextView pass1Error;

   @BindView(R.id.pass_add_pass_info)
   TextView passwordHint;

   /**
    * Not bound by ButterKnife: onCreateView assigns it with findViewById before it attaches the OK
    * and EULA listeners, and those listeners are the only callers of showEulaError and
    * hideEulaError.
    */
   TextView eulaError;

   @BindView(R.id.register_accept_eula)
   CheckBox eulaAccepted;

   @BindView(R.id.register_subscribe_newsletter)
   CheckBox needNewsLetter;

   @BindView(R.id.register_accept_eula_text)
   TextView acceptEULAText;

   @BindView(R.id.register_email_check_icon)
   ImageView emailCheckIcon;

   @BindView(R.id.register_reco_chckb)
   CheckBox recoCheckBox;

   private void showSsoErrorDialog(String errorMessage)
   {
      UserFoundInsSsoErrorDialogFragment errDlg = UserFoundInsSsoErrorDialogFragment.newInstance(errorMessage);
      errDlg.show(getFragmentManager(), "UserFoundInsSsoErrorDialogFragment");
   }

   /**
    * Sends a REGISTRATION_ERROR event only when tracking is enabled. Local validation failures
    * pass "-" as returnCode and "local" as errorType. showCommandError passes the server
    * errorcode, or "" when there is none, with "server".
    */
   private void logRegistrationError(String returnCode, String errorMsg, String errorType)
   {
      if (AnalyticsTracker.isEnabled())
      {
         hu.meldalio.tvgo.analytics.AnalyticsParams analyticParams = hu.meldalio.tvgo.analytics.AnalyticsParams.create()
               .put(AnalyticsParams.ParamKey.ERROR_CODE, returnCode)
               .put(AnalyticsParams.ParamKey.ERROR_TEXT, errorMsg)
               .put(AnalyticsParams.ParamKey.TYPE, errorType);

         AnalyticsTracker.logEvent(AnalyticsEvents.DataEvent.REGISTRATION_ERROR, analyticParams);
      }
   }

   /**
    * The OK click passes true and then reads emailError's text for logging. The typing watcher
    * passes false and only uses the result to pick the check icon.
    */
   private boolean validateEmail(boolean showErrorMessageImmediately)
   {
      return BackgroundHelper.checkEmailField(getActivity(), emailBox, emailError, showErrorMessageImmediately);
   }

   /**
    * Created in onCreateView and refreshed in onResume. Its validate() decides the password part
    * of the OK check.
    */
   private PasswordFieldController passwordValidator;

   @Override
   public String getFragmentName()
   {
      return "RegisterFragment";
   }

   /**
    * Routing uses the "command" class name stored in resultData, not the int command. The progress
    * dialog is hidden first, so every branch leaves it closed.
    */
   @Override
   public void showCommandError(int command, Bundle resultData)
   {
      String commandClass = resultData.getString("command");
      hideProgressDialog();

      // A missing errorcode becomes "" so the contains() tests below cannot fail on null and fall
      // through to the generic branch. contains is a substring test, not an equality test.
      String error = resultData.getString("errorcode");
      if (error == null)
      {
         error = "";
      }
      String logErrorMsg = "";
      if ("RegisterNewUserCommand".equals(commandClass))
      {
         // The frozen check runs before the code-specific branches, so a frozen code gets the base
         // class display and logs an empty message.
         boolean isFrozen = RegPortalBaseCommand.checkFreezeRetCode(resultData.getString("errorcode"));
         if (isFrozen)
         {
            super.showCommandError(command, resultData);
         }
         else if (error.contains("10017"))//valid sso mail
         {
            logErrorMsg = getString(R.string.valid_sso_mail_found_warning);
            showSsoErrorDialog(logErrorMsg);
         }
         else if (error.contains("10018"))//invalid sso mail
         {
            logErrorMsg = getString(R.string.invalid_sso_mail_found_warning);
            showSsoErrorDialog(logErrorMsg);
         }
         else if (error.contains("973") || error.contains("1201"))
         {
            logErrorMsg = UserFoundInsSsoErrorDialogFragment.getErrorMessage(getActivity());
            showSsoUnavailableDialog();
         }
         else
         {
            // The built message is used only for logging; the visible error comes from the base
            // class.
            logErrorMsg = buildErrorMessage(getActivity(), command, resultData);
            super.showCommandError(command, resultData);
         }
         logRegistrationError(error, logErrorMsg, "server");
      }
      else if ("CheckSsoCommand".equals(commandClass))
      {
         // Same code mapping as the registration branch, but without the frozen check and without
         // the 973/1201 case.
         if (error.contains("10017"))//valid sso mail
         {
            logErrorMsg = getString(R.string.valid_sso_mail_found_warning);
            showSsoErrorDialog(logErrorMsg);
         }
         else if (error.contains("10018"))//invalid sso mail
         {
            logErrorMsg = getString(R.string.invalid_sso_mail_found_warning);
            showSsoErrorDialog(logErrorMsg);
         }
         else
         {
            logErrorMsg = buildErrorMessage(getActivity(), command, resultData);
            super.showCommandError(command, resultData);
         }
         logRegistrationError(error, logErrorMsg, "server");
      }
      else
      {
         super.showCommandError(command, resultData);
      }
   }

   /**
    * This is the second step of the flow started by the OK click. The SSO check reads the email
    * box when the location arrives, not when OK was pressed.
    */
   @Override
   public void onLocationReceived(Location location)
   {
      super.onLocationReceived(location);

      CheckSsoCommand.checkSso(receiver, getActivity(), emailBox.getText().toString());
   }

   @Override
   public void handleCommandResult(int command, Bundle resultData)
   {
      // The progress dialog opened by the OK click stays up through the CheckSsoCommand step and
      // is hidden only in the branch that ends the flow.
      String commandClass = resultData.getString("command");
      if ("CheckSsoCommand".equals(commandClass))
      {
         RegistrateUserResponse resp = resultData.getParcelable("result");
         // Any missing part of the SSO answer ends the flow silently: the dialog closes and no
         // registration is sent.
         if (resp == null || resp.userData == null || resp.userData.hasSSO == null)
         {
            hideProgressDialog();
            return;
         }

         // Enum values are compared by name. A TRUE hasSSO stops registration; any other value
         // goes on to register.
         if (resp.userData.hasSSO.name().equals(ExtBooleanType.TRUE.name()))
         {
            hideProgressDialog();
            showSsoUnavailableDialog();
         }
         else
         {
            // Checkbox states are sent as ExtBooleanType, and hasSSO is passed on from the check.
            // For example, newsletter unchecked and reco checked send FALSE and TRUE.
            RegisterNewUserCommand.registerNewUser(receiver, getActivity(), emailBox.getText().toString(),
                    pass1Box.getText().toString(), (needNewsLetter.isChecked()) ? ExtBooleanType.TRUE : ExtBooleanType.FALSE, resp.userData.hasSSO,
                    (recoCheckBox.isChecked()) ? ExtBooleanType.TRUE : ExtBooleanType.FALSE);
         }
      }
      else if ("RegisterNewUserCommand".equals(commandClass))
      {
         hideProgressDialog();
         RegistrateUserResponse response = resultData.getParcelable("result");
         int resultCode = response.resultCode;
         // Only resultCode 0 navigates; any other code leaves the form on screen with the dialog
         // already closed.
         if (resultCode == 0)
         {
            RegisterFinishedFragment fragment = new RegisterFinishedFragment();
            fragment.setArguments(new Bundle());
            navigator.showFragment(fragment);
         }
      }
      else
      {
         super.handleCommandResult(command, resultData);
      }
   }

   @Override
   public Header getHeader()
   {
      return header;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);

      // The close button opens a confirmation dialog instead of leaving at once. header is already
      // bound here because onCreateView runs before onActivityCreated.
      header.setRightButton(R.drawable.close_icon, new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            RegisterExitAlertDialogFragment dialog = RegisterExitAlertDialogFragment.newInstance("Biztos, hogy kilépsz a regisztrációs folyamatból?", null, true, "FIGYELMEZTETÉS");
            dialog.show(getFragmentManager(), "dialog");
         }
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      LinearLayout recoContainer;
      rootView = inflater.inflate(R.layout.register_fragment, container, false);
      // Binding must happen before any use of the @BindView fields below, such as header and
      // emailBox.
      ButterKnife.bind(this, rootView);

      header.setLeftButtonVisible(true);
      header.setRightButtonVisible(true);

      ImageView passCheckIcon = (ImageView) rootView.findViewById(R.id.pass_add_pass_check_icon);
      CheckBox showPassBox = (CheckBox) rootView.findViewById(R.id.pass_add_show_pass_chckb);

      // The check icon and show-password checkbox are needed only by the controller, so they are
      // looked up here rather than bound as fields.
      passwordValidator = new PasswordFieldController(getActivity(), pass1Box, showPassBox, passCheckIcon, pass1Error, passwordHint);

      emailBox.addTextChangedListener(new TextWatcher()
      {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after)
         {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count)
         {
         }

         @Override
         public void afterTextChanged(Editable s)
         {

            // An empty box hides the icon instead of showing a failure. Otherwise the icon shows
            // confirm or cancel by validateEmail(false), and a valid address also clears an error
            // left by an earlier OK click.
            if (s.length() == 0)
            {
               emailCheckIcon.setVisibility(View.INVISIBLE);
            }
            else
            {
               if (validateEmail(false))
               {
                  emailCheckIcon.setImageResource(R.drawable.confirm_graphical);
                  BackgroundHelper.clearFieldError(emailBox, emailError);
               }
               else
               {
                  emailCheckIcon.setImageResource(R.drawable.cancel_graphical);
               }
               emailCheckIcon.setVisibility(View.VISIBLE);
            }
         }
      });

      Button okButton = (Button) rootView.findViewById(R.id.register_ok);
      eulaError = (TextView) rootView.findViewById(R.id.register_accept_eula_error);
      okButton.setOnClickListener(new ClickListener()
      {
         @Override
         public void onClicked(View v)
         {
            // All three checks run even after one fails, so one click marks and logs every invalid
            // field. Errors from the previous click are cleared first.
            boolean valid = true;
            AnalyticsTracker.logCacheEvent(AnalyticsEvents.ActionEvent.REGISTRATION);

            BackgroundHelper.clearFieldError(emailBox, emailError);
            BackgroundHelper.resetPasswordFields(getActivity(), pass1Box, null, pass1Error, null, passwordHint);
            hideEulaError();
            if (!validateEmail(true))
            {
               valid = false;
               logRegistrationError("-", emailError.getText().toString(), "local");
            }

            if (!passwordValidator.validate())
            {
               valid = false;
               logRegistrationError("-", pass1Error.getText().toString(), "local");
            }

            if (!eulaAccepted.isChecked())
            {
               valid = false;
               showEulaError();
               logRegistrationError("-", eulaError.getText().toString(), "local");
            }

            // The dialog opened here is closed by handleCommandResult or showCommandError once the
            // chained commands end.
            if (valid)
            {
               showProgressDialog();
               // registration goes on in onLocationReceived
               LocationRequester.request(RegisterFragment.this);
            }
         }
      });
      eulaAccepted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
         {
            // Only checking the box clears the error; unchecking it shows nothing until the next
            // OK click.
            if (isChecked)
            {
               hideEulaError();
            }
         }
      });

      recoContainer = ((LinearLayout) rootView.findViewById(R.id.register_hasreco_container));
      recoContainer.setVisibility(View.VISIBLE);

      header.setTitle(R.string.tvgo_account);
      return rootView;
   }

   @Override
   public void onResume()
   {
      super.onResume();
      AnalyticsParams analyticParams = hu.meldalio.tvgo.analytics.AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, "Registration");
      ActivityRouter.setupLinks(getContext(), acceptEULAText, analyticParams);

      // passwordValidator is already set here because onCreateView runs before onResume.
      passwordValidator.refresh();

   }

   private void showEulaError()
   {
      acceptEULAText.setTextColor(ContextCompat.getColor(getContext(), R.color.input_error));
      eulaError.setVisibility(View.VISIBLE);
   }

   private void hideEulaError()
   {
      eulaError.setVisibility(View.GONE);
      // Restores opaque white (ARGB 0xFFFFFFFF) directly rather than from a color resource.
      acceptEULAText.setTextColor(0xFFFFFFFF);
   }

   private void showSsoUnavailableDialog()
   {
      // Uses create() without a message, unlike showSsoErrorDialog, but shows under the same
      // fragment tag.
      UserFoundInsSsoErrorDialogFragment errDlg = UserFoundInsSsoErrorDialogFragment.create();
      errDlg.show(getFragmentManager(), "UserFoundInsSsoErrorDialogFragment");
   }

   @Override
   protected CharSequence getProgressTitle()
   {
      return "Regisztráció folyamatban";
   }

}
