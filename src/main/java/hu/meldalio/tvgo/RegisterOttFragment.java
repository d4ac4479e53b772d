/*
 * Shows a three-step instruction screen and, on OK, asks the server for a registration URL for the
 * stored user name, then opens it. The click sends GetUPSRegistrationUrlCommand with the user name
 * from UserPersisterHelper and a return URL built from two string resources, then shows the
 * progress dialog. handleCommandResult and showCommandError both close that dialog for this
 * command. Only a result with resultCode 0 and a non-null URL reaches ActivityRouter.openUrl; any
 * other result ends with no further message.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import hu.meldalio.moziarena.regportal.command.GetUPSRegistrationUrlCommand;
import hu.meldalio.moziarena.regportal.entity.GetUPSRegistrationUrlResponse;
import hu.meldalio.moziarena.util.UserPersisterHelper;
import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.widget.Header;

public class RegisterOttFragment extends DynamicClientFragment
{
   private Header header;
   private TextView step1Text;
   private TextView step2Text;
   private TextView step3Text;
   private Button okButton;

   /**
    * Set in onCreateView and read by the OK click, so the user name is taken when the button is
    * pressed.
    */
   private UserPersisterHelper userPersister;

   @Override
   public String getFragmentName()
   {
      return "RegisterOttFragment";
   }

   @Override
   public void showCommandError(int command, Bundle resultData)
   {

      String commandClass = resultData.getString("command");
      // Only this command closes the dialog here; every error, this one included, is still shown
      // by the base class.
      if ("GetUPSRegistrationUrlCommand".equals(commandClass))
      {
         hideProgressDialog();
      }

      super.showCommandError(command, resultData);
   }

   @Override
   public void handleCommandResult(int command, Bundle resultData)
   {
      String commandClass = resultData.getString("command");
      if ("GetUPSRegistrationUrlCommand".equals(commandClass))
      {
         hideProgressDialog();
         GetUPSRegistrationUrlResponse response = resultData.getParcelable("result");
         // A null response, a non-zero resultCode or a missing URL leaves the screen unchanged.
         if (response != null && response.resultCode == 0 && response.upsRegistrationUrl != null)
         {
            ActivityRouter.openUrl(getActivity(), response.upsRegistrationUrl);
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
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Inflated with a null parent, so the layout parameters on the XML root are not applied.
      rootView = inflater.inflate(R.layout.register_ott_fragment, null);

      header = (Header) rootView.findViewById(R.id.register_ott_header);
      header.setTitle(R.string.register_ott_title);

      step1Text = (TextView) rootView.findViewById(R.id.register_ott_step_1);
      step2Text = (TextView) rootView.findViewById(R.id.register_ott_step_2);
      step3Text = (TextView) rootView.findViewById(R.id.register_ott_step_3);

      // One span instance is applied to all three strings, each over characters 0 to 2, which
      // enlarges their first two characters by 1.5; for example, 14sp text draws those characters
      // at 21sp. Each step string needs at least two characters or setSpan throws.
      RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);

      String text = getActivity().getString(R.string.register_ott_step_1);
      SpannableString spannableString = new SpannableString(text);
      spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      step1Text.setText(spannableString);

      text = getActivity().getString(R.string.register_ott_step_2);
      spannableString = new SpannableString(text);
      spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      step2Text.setText(spannableString);

      text = getActivity().getString(R.string.register_ott_step_3);
      spannableString = new SpannableString(text);
      spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      step3Text.setText(spannableString);

      userPersister = UserPersisterHelper.getInstance();

      okButton = (Button) rootView.findViewById(R.id.register_ott_ok);
      okButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            AnalyticsTracker.logCacheEvent(AnalyticsEvents.ActionEvent.BANKCARD_REDIRECT);
            // The return URL is tvgo_schema followed directly by tgyf_back_url, with no separator.
            GetUPSRegistrationUrlCommand.getUPSRegistrationUrl(receiver, getActivity(), userPersister.getUserName(),
                    getActivity().getString(R.string.tvgo_schema) + getActivity().getString(R.string.tgyf_back_url));

            // Shown after the command is sent; closed in handleCommandResult or showCommandError.
            showProgressDialog();
         }
      });

      return rootView;
   }
}
