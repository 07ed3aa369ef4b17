/*
 * Declares the app's navigation operations. These include starting from a Destination, route-list
 * changes named set, push, replace and pop, and camera and gallery requests keyed by a long id. It
 * also covers jumps to previews, feedback, web pages and legal pages. Because it extends Barcode,
 * every implementer must also supply getBarcode and showBarcode.
 */
package com.obletix.navigation;

import com.obletix.activity.UserActivity;
import com.obletix.navigation.data.Route;
import com.obletix.navigation.data.TransitionAnimation;
import com.obletix.navigation.feature.Barcode;
import com.obletix.survey.SurveyTransaction;

import java.util.List;

public interface Navigator extends Barcode {

    void init();

    void refresh();

    void start(Destination destination);

    /**
     * Takes a whole list of routes plus one animation, whereas push and replace each take a single
     * Route.
     */
    void set(List<Route> routes, TransitionAnimation animation);

    void push(Route route);

    void replace(Route route);

    boolean pop();

    void getPhoneCountry(long id);

    void getExternalCameraImage(long id);

    void getExternalCameraVideo(long id);

    /**
     * The in-app camera and edit methods also take a MediaScreenConfig; the external camera and
     * gallery methods take only the id.
     */
    void getCameraImage(long id, MediaScreenConfig config);

    void getCameraVideo(long id, MediaScreenConfig config);

    void editCameraImage(long id, String path, MediaScreenConfig config);

    void editCameraVideo(long id, String path, MediaScreenConfig config);

    void getGalleryImage(long id);

    void getGalleryVideo(long id);

    void goToImagePreview(String path);

    void goToVideoPreview(String path);

    void goToChartPreview(String path);

    void goToUserActivity(UserActivity activity);

    void goToSurveyTransaction(SurveyTransaction transaction);

    void goToFeedbackByEmail();

    void goToFeedbackScreen();

    void goToWeb(String url);

    void goToTermsAndConditions();

    void goToPrivacyPolicy();

}
