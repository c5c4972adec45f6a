package resources;

/** The string ids of app.resources.StringRes, under the name that Java callers import. */
public abstract class StringRes extends app.resources.StringRes {
}
