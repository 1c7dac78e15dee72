/*
 * Callbacks the about dialog's layout calls to open the beta-testing and NapiProjekt pages.
 */
package pl.alvolin.about;

public interface AboutDialogController {

    void showBeta();

    void showNapiProjektSite();

}
