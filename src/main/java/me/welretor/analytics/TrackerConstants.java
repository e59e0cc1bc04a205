/*
 * Declares a flat set of public string constants and nothing else: no methods, no instance state
 * and no required call order. The names sort the values into kinds: user actions on buttons and
 * text fields, views and impressions of cards, checkpoints reached in a flow, on/off states, and
 * metadata keys with a few of their allowed values. Code elsewhere reads these fields so that each
 * label is spelled once. Several constants hold the same string, and a receiver that compares
 * strings cannot tell such pairs apart.
 */
package me.welretor.analytics;

/**
 * Every field is public static final String with a literal initializer, so each is a compile-time
 * constant. The Java compiler copies the value into every class that reads it, so a changed value
 * reaches other classes only after they are recompiled. These fields can also serve as case labels
 * in a switch on a String.
 */
public class TrackerConstants {
    /**
     * Most values are the words of the constant name in lower case with no separators, and the
     * _USER_ACTION suffix is dropped; for example ADD_ITEM_BUTTON_USER_ACTION yields
     * "additembutton".
     */
    public static final String ACCOUNT_SELECT_BUTTON = "accountselectbutton";
    public static final String ADD_ITEM_BUTTON_USER_ACTION = "additembutton";
    public static final String ADD_LEAD_NOTE_BUTTON_USER_ACTION = "addleadnotebutton";
    public static final String ANOTHER_ACCOUNT_BUTTON = "anotheraccountbutton";
    public static final String ACCOUNT_PICKER = "accountpicker";
    public static final String CANCEL_ADD_NOTE_USER_ACTION = "canceladdleadnotebutton";
    public static final String CANCEL_RESET_BUTTON_USE_ACTION = "cancelresetpasswordbutton";
    /**
     * This key pairs with the three values below, so an event carries "buttontype" set to
     * "default", "keyboard" or "viewall".
     */
    public static final String BUTTON_TYPE_METADATA_KEY = "buttontype";
    public static final String DEFAULT_BUTTON_TYPE = "default";
    public static final String KEYBOARD_BUTTON_TYPE = "keyboard";
    /**
     * The value "viewall" is also held by VIEW_ALL_METADATA_KEY at the end of the class, so the
     * two compare equal.
     */
    public static final String VIEW_ALL_BUTTON_TYPE = "viewall";
    public static final String EDIT_LEAD_NOTE_BUTTON_USER_ACTION = "editleadnotebutton";
    public static final String EDIT_LEAD_NOTE_CARD_USER_ACTION = "editleadnotecardbutton";
    /**
     * The text-field actions from here down end in "textfield" and carry no "button" in their
     * values.
     */
    public static final String ENTER_EMAIL_TEXT_FIELD_USER_ACTION = "enteremailtextfield";
    public static final String ENTER_PASSWORD_TEXT_FIELD_USER_ACTION = "enterpasswordtextfield";
    public static final String ENTER_FIRST_NAME_TEXT_FIELD_USER_ACTION = "enterfirstnametextfield";
    public static final String ENTER_LAST_NAME_TEXT_FIELD_USER_ACTION = "enterlastnametextfield";
    public static final String ENTER_COMPANY_TEXT_FIELD_USER_ACTION = "entercompanytextfield";
    public static final String ENTER_TILTLE_TEXT_FIELD_USER_ACTION = "entertitletextfield";
    public static final String EVENT_SELECT_BUTTON_USER_ACTION = "eventselectbutton";
    public static final String LEAD_PROFILE_PIC_USER_ACTION = "leadprofilepicbutton";
    /**
     * The value is "leadprofilebutton", not "profilebutton"; TAP_PROFILE_BUTTON holds
     * "profilebutton", and the two are distinct labels.
     */
    public static final String PROFILE_BUTTON_USER_ACTION = "leadprofilebutton";
    public static final String PROFILE_ABOUT_BUTTON_USER_ACTION = "profileaboutbutton";
    public static final String PROFILE_NETWORK_BUTTON_USER_ACTION = "profilenetworkbutton";
    public static final String PROFILE_ACTIVITY_BUTTON_USER_ACTION = "profileactivitybutton";
    public static final String RESET_PASSWORD_BUTTON_USER_ACTION = "resetpasswordbutton";
    public static final String SCAN_LEAD_BUTTON_USER_ACTION = "scanleadbutton";
    /**
     * The value drops "session" from the name, so it is simply "checkinbutton".
     */
    public static final String SESSION_CHECKIN_BUTTON_USER_ACTION = "checkinbutton";
    public static final String SUBMIT_NOTE_USER_ACTION = "submitleadnotebutton";
    public static final String SUBMIT_PASSWORD_BUTTON_USER_ACTION = "submitpasswordbutton";
    public static final String SUBMIT_RESET_PASSWORD_BUTTON_USER_ACTION = "submitresetpasswordbutton";
    public static final String SWITCH_EVENTS_OPTION_BUTTON_USER_ACTION = "switcheventoption";
    /**
     * Despite the _USER_ACTION suffix, the value has no "button" part; it is "beaconnotification".
     */
    public static final String BEACON_NOTIFICATION_USER_ACTION = "beaconnotification";
    public static final String REMOVE_ITEM_BUTTON_USER_ACTION = "removeitembutton";
    public static final String SELECT_ITEM_BUTTON_USER_ACTION = "selectitembutton";
    public static final String CANCEL_REMOVE_ITEM_USER_ACTION = "cancelremoveitem";
    public static final String CONFIRM_REMOVE_ITEM_USER_ACTION = "confirmremoveitem";
    public static final String ITEM_CLICK_BUTTON_USER_ACTION = "itembutton";
    /**
     * The side-menu values start with "menu" and omit "side", e.g. "menubutton";
     * NAV_DRAWER_ITEM_USER_ACTION follows the same pattern with "menuitem".
     */
    public static final String SIDE_MENU_BUTTON_USER_ACTION = "menubutton";
    public static final String SIDE_MENU_CANCEL_USER_ACTION = "menucancel";
    public static final String SIDE_MENU_SLIDE_USER_ACTION = "menuslide";
    /**
     * TAP_NOTIFICATIONS_CHICKLET holds the same "notificationsbutton", so events built from either
     * constant cannot be told apart.
     */
    public static final String NOTIFICATIONS_BUTTON_USER_ACTION = "notificationsbutton";
    public static final String NOTIFICATIONS_CLEAR_ALL_USER_ACTION = "notificationsclearallbutton";
    public static final String SUBMIT_EMAIL_BUTTON_USER_ACTION = "submitemailbutton";
    public static final String SUPPORT_OPTIONS_BUTTON_USER_ACTION = "supportoption";
    public static final String SETTINGS_OPTIONS_BUTTON_USER_ACTION = "settingsoption";
    public static final String EMAIL_SUPPORT_USER_ACTION = "emailsupport";
    public static final String PRIVATE_MESSAGING_ENABLED_USER_ACTION = "allowprivatemessagingbutton";
    /**
     * SEND_MESSAGE_BUTTON_USER_ACTION in the last block holds the same "startsendmessage".
     */
    public static final String START_SEND_MESSAGE_BUTTON_USER_ACTION = "startsendmessage";
    public static final String SUBMIT_SEND_MESSAGE_BUTTON_USER_ACTION = "submitsendmessage";
    public static final String HASHTAG_BUTTON_USER_ACTION = "hashtagbutton";
    public static final String MENTION_BUTTON_USER_ACTION = "mentionbutton";
    /**
     * PROMOTED_POST_CARD_VIEW holds the same "promotedpost", so a view and a user action share one
     * label.
     */
    public static final String PROMOTED_POST_USER_ACTION = "promotedpost";
    /**
     * FOLLOW_BUTTON_USER_ACTION holds the same "followbutton".
     */
    public static final String FOLLOW_USER_BUTTON_USER_ACTION = "followbutton";
    public static final String BADGE_BUTTON_USER_ACTION = "badgebutton";
    public static final String START_POLL_BUTTON_USER_ACTION = "startpollbutton";
    public static final String SUBMIT_SURVEY_RESPONSE_BUTTON_USER_ACTION = "submitsurveyresponsebutton";
    public static final String LIKE_BUTTON = "likebutton";
    public static final String SUBMIT_POLL_USER_ACTION = "submitpollbutton";
    /**
     * The constant names here contain BUTTON, but the values end in "textfield", e.g.
     * "enterposttextfield".
     */
    public static final String ENTER_POST_TEXT_FIELD_BUTTON_USER_ACTION = "enterposttextfield";
    public static final String HASHTAG_FEED = "hashtagfeed";
    public static final String ENTER_SURVEY_RESPONSE_TEXT_FIELD_BUTTON_USER_ACTION = "entersurveyresponsetextfield";
    public static final String START_COMMENT_BUTTON = "startcommentbutton";
    public static final String SUBMIT_COMMENT_BUTTON_USER_ACTION = "submitcommentbutton";
    public static final String CANCEL_POST_BUTTON_USER_ACTION = "cancelpostbutton";
    public static final String SUBMIT_POST_BUTTON_USER_ACTION = "submitpostbutton";
    /**
     * The three search text-field actions pair with the three SUBMIT_*_SEARCH actions further
     * down: map, global and list.
     */
    public static final String ENTER_MAPS_SEARCH_TEXT_BUTTON_USER_ACTION = "entermapsearchtextfield";
    public static final String ENTER_GLOBAL_SEARCH_TEXT_BUTTON_USER_ACTION = "enterglobalsearchtextfield";
    public static final String ENTER_LIST_SEARCH_TEXT_BUTTON_USER_ACTION = "enterlistsearchtextfield";
    /**
     * "enteremail" and "enterpassword" differ from the text-field actions "enteremailtextfield"
     * and "enterpasswordtextfield", so the two sets are separate labels.
     */
    public static final String ENTER_MAIL = "enteremail";
    public static final String ENTER_PASSWORD = "enterpassword";
    /**
     * Start and end of a session form a pair by value: "startsession" and "endsession".
     */
    public static final String START_SESSION = "startsession";
    public static final String END_SESSION = "endsession";
    /**
     * These two keys are camel case, unlike most values here. String.equals is case-sensitive, so
     * "filterGroupId" does not match "filtergroupid".
     */
    public static final String FILTER_GROUP_ID_METADATA_KEY = "filterGroupId";
    public static final String FILTER_ID_METADATA_KEY = "filterId";
    public static final String GROUP_ID_METADATA_KEY = "groupid";
    public static final String SELECT_LIST_BUTTON_USER_ACTION = "selectlistbutton";
    public static final String SUBMIT_MAP_SEARCH_USER_ACTION = "submitmapsearch";
    public static final String SUBMIT_GLOBAL_SEARCH_USER_ACTION = "submitglobalsearch";
    public static final String SUBMIT_LIST_SEARCH_USER_ACTION = "submitlistsearch";
    /**
     * The value drops "button" even though the name contains it.
     */
    public static final String TOGGLE_SURVEY_RESPONSE_CHOICE_BUTTON_USER_ACTION = "togglesurveyresponsechoice";
    public static final String CHANGE_PROFILE_PHOTO_BUTTON_USER_ACTION = "changeprofilephotobutton";
    public static final String CANCEL_PROFILE_PHOTO_ACTION_USER_ACTION = "cancelprofilephotoaction";
    public static final String NEW_POST_BUTTON_USER_ACTION = "newpostbutton";
    public static final String SURVEY_SELECT_BUTTON_USER_ACTION = "surveyselectbutton";
    public static final String START_SURVEY_BUTTON_USER_ACTION = "startsurveybutton";
    public static final String BOOKMARK_BUTTON_USER_ACTION = "bookmarkbutton";
    public static final String UPCOMING_SESSION_BUTTON_USER_ACTION = "upcomingsessionbutton";
    public static final String VIEW_POLL_RESULTS_USER_ACTION = "viewpollresultsbutton";
    public static final String NAV_DRAWER_ITEM_USER_ACTION = "menuitem";
    /**
     * BEACONS_STATE, BLUETOOTH_STATE and HEADCOUNT_STATE name states; OFF_STATE and ON_STATE
     * further down hold "off" and "on".
     */
    public static final String BEACONS_STATE = "beacons";
    public static final String NOW_BUTTON_USER_ACTION = "nowbutton";
    /**
     * From here to the end of the block, the *_METADATA_KEY constants name keys rather than
     * events, and each value is the name's leading words in lower case.
     */
    public static final String NEW_PROFILE_METADATA_KEY = "newprofile";
    public static final String UNIQUE_ID_METADATA_KEY = "uniqueid";
    public static final String DISPLAY_METADATA_KEY = "display";
    public static final String NOT_DISPLAYED_METADATA_KEY = "notdisplayed";
    public static final String TOPIC_ID_METADATA_KEY = "topicid";
    /**
     * MESSAGE_TYPE holds the same "type", so both constants address one key.
     */
    public static final String TYPE_METADATA_KEY = "type";
    public static final String GROUPS_METADATA_KEY = "groups";
    public static final String TOGGLED_TO_METADATA_KEY = "toggledto";
    public static final String NUM_ROWS_METADATA_KEY = "numrows";

    /**
     * The constants from here on appear in no visible order, unlike the last block, which is
     * sorted by name.
     */
    public static final String PROFILE = "profile";
    public static final String PROFILE_FILLER = "profilefiller";
    /**
     * Checkpoint values drop "checkpoint", e.g. PROFILE_COMPLETE_CHECKPOINT holds
     * "profilecomplete".
     */
    public static final String PROFILE_COMPLETE_CHECKPOINT = "profilecomplete";
    public static final String POST_START_CHECKPOINT = "poststart";
    /**
     * Same string as PROMOTED_POST_USER_ACTION above.
     */
    public static final String PROMOTED_POST_CARD_VIEW = "promotedpost";
    public static final String POST_SUCCESS_CHECKPOINT = "postsuccess";
    public static final String POST_CANCEL_CHECKPOINT = "postcancel";
    public static final String POST_NOTHING_CHECKPOINT = "postnothing";
    public static final String SCAN_SUCCESSFUL_CHECKPOINT = "scansuccessful";
    public static final String UPLOAD_PHOTO_CHECKPOINT = "uploadphoto";
    public static final String ADD_EVENT_BUTTON_USER_ACTION = "addeventbutton";
    /**
     * The value spells out "addsocialnetworktoprofilesuccess", longer than the constant name.
     */
    public static final String ADD_SOCIAL_NETWORK_PROFILE_SUCESS_CHECKPOINT = "addsocialnetworktoprofilesuccess";
    public static final String ADD_SOCIAL_NETWORK_PROFILE_BUTTON = "addsocialnetworktoprofilebutton";
    public static final String SOCIAL_NETWORK_BUTTON_USER_ACTION = "socialnetworkbutton";
    public static final String LINK_EVENT_SUCCESS_CHECKPOINT = "linkeventsuccess";
    public static final String CREATE_PROFILE_BUTTON = "createprofilebutton";
    public static final String WAITLIST_CANCEL_ACTION = "waitlistcancelbutton";
    public static final String WAITLIST_REMOVE_ACTION = "waitlistremovebutton";
    public static final String WAITLIST_OK_ACTION = "waitlistokbutton";
    /**
     * Impression values drop "impression", e.g. FOLLOWERS_CARD_IMPRESSION holds "followercard" in
     * the singular.
     */
    public static final String FOLLOWING_CARD_IMPRESSION = "followingcard";
    public static final String FOLLOWERS_CARD_IMPRESSION = "followercard";
    public static final String PROFILE_PICTURE_IMPRESSION = "profilepicture";
    public static final String EXHIBITOR_PROFILE_LOGO_IMPRESSION = "exhibitorprofilelogo";
    public static final String PROFILE_SOCIAL_NETWORK_BUTTON_IMPRESSION = "profilesocialnetworkbutton";
    public static final String INTERESTS_CARD_IMPRESSION = "interestscard";
    public static final String EXHIBITOR_CONTACT_CARD_IMPRESSION = "exhibitorcontactcard";
    public static final String LEADERBOARD = "leaderboard";
    public static final String BADGES_CARD_IMPRESSION = "badgescard";
    public static final String GLOBAL_LOGIN_START_CHECKPOINT = "globalloginstart";
    /**
     * PHONE_METADATA_KEY pairs with PHONE_DISPLAY_METADATA_KEY ("phonedisplay") further down,
     * following the same key/display split as the social networks.
     */
    public static final String PHONE_METADATA_KEY = "phone";
    public static final String SOURCE = "source";
    public static final String MESSAGE_ID = "messageid";
    public static final String SURVEY = "survey";
    public static final String POLL = "poll";
    /**
     * BADGES_METADATA_KEY holds the same "badges".
     */
    public static final String BADGES = "badges";
    public static final String CROP = "crop";
    public static final String EXHIBITOR_RATE_CARD_IMPRESSION = "exhibitorratecard";
    public static final String EXHIBITOR_ABOUT_CARD_IMPRESSION = "exhibitoraboutcard";
    public static final String ROWINDEX_METADATA_KEY = "rowindex";
    public static final String USERS = "users";
    public static final String BADGES_METADATA_KEY = "badges";
    public static final String LOGOUT_BUTTON_USER_ACTION = "logoutbutton";
    public static final String BOOKMARKS = "bookmarks";
    public static final String UPCOMING_SESSIONS_NOTIFICATIONS_BUTTON = "upcomingsessionsnotificationsbutton";
    /**
     * Card-view values drop "card" and "view", e.g. "upcomingsession", except
     * GLOBAL_POLL_CARD_VIEW, which keeps "card".
     */
    public static final String UPCOMING_SESSION_CARD_VIEW = "upcomingsession";
    public static final String GLOBAL_POLL_CARD_VIEW = "globalpollcard";
    public static final String RATINGS_TO_COMPLETE_CARD_VIEW = "ratingstocomplete";
    /**
     * Same "notificationsbutton" as NOTIFICATIONS_BUTTON_USER_ACTION.
     */
    public static final String TAP_NOTIFICATIONS_CHICKLET = "notificationsbutton";
    public static final String NOTIFICATION_BELL_IMPRESSION = "notificationbell";
    /**
     * The value "waitlistsuccess" does not follow the constant name word for word.
     */
    public static final String ADDED_TO_WAITLIST_CHECKPOINT = "waitlistsuccess";
    public static final String ADDED_TO_SESSION_FROM_WAITLIST_CHECKPOINT = "waitlistsessionadd";
    public static final String INDEX_METADATA_KEY = "index";
    public static final String ITEMID_METADATA_KEY = "itemid";
    public static final String SEAMLESS_LOGIN_SUCCESS_CHECKPOINT = "seamlessloginsuccess";
    public static final String GLOBAL_LOGIN_SUCCESS_CHECKPOINT = "globalloginsuccess";
    /**
     * These two values use underscores, unlike most values here, so "exhibitor_filter" and
     * "exhibitorfilter" are different strings.
     */
    public static final String EXHIBITOR_FILTER = "exhibitor_filter";
    public static final String EXHIBITOR_FILTER_GROUP = "exhibitor_filter_group";
    public static final String SURVEYS_TO_COMPLETE = "surveystocomplete";
    public static final String SURVEYS = "surveys";
    /**
     * Each social key has a matching display key formed by appending "display", e.g. "twitter" and
     * "twitterdisplay".
     */
    public static final String PLUS_METADATA_KEY = "plus";
    public static final String FACEBOOK_METADATA_KEY = "facebook";
    public static final String TWITTER_METADATA_KEY = "twitter";
    public static final String LINKEDIN_METADATA_KEY = "linkedin";
    public static final String PHONE_DISPLAY_METADATA_KEY = "phonedisplay";
    public static final String FACEBOOK_DISPLAY_METADATA_KEY = "facebookdisplay";
    public static final String TWITTER_DISPLAY_METADATA_KEY = "twitterdisplay";
    public static final String LINKEDIN_DISPLAY_METADATA_KEY = "linkedindisplay";
    public static final String BLUETOOTH_STATE = "bluetooth";
    public static final String HEADCOUNT_STATE = "headcount";
    /**
     * The keys "userstotal" and "scanneddata" join their words with no separator.
     */
    public static final String USERS_TOTAL_METADATA_KEY = "userstotal";
    public static final String SCANNED_DATA_METADATA_KEY = "scanneddata";
    public static final String LIST_TYPE_METADATA_KEY = "listtype ";
    public static final String LIST_TYPE_REGULAR = "regular";
    public static final String STATUS_METADATA_KEY = "status ";
    public static final String WAITLISTED_METADATA_KEY = "waitlisted ";
    public static final String NOT_WAITLISTED_METADATA_KEY = "notwaitlisted ";
    public static final String PROFILE_LOGO_DISPLAY_METADATA_KEY = "profilelogodisplay";
    public static final String BLUETOOTH_MESSAGES = "bluetoothmessages";
    /**
     * Shares "type" with TYPE_METADATA_KEY.
     */
    public static final String MESSAGE_TYPE = "type";
    /**
     * The four values "local", "manual", "scheduled" and "remote" look like values for a source or
     * type key, not keys of their own.
     */
    public static final String LOCAL = "local";
    public static final String MANUAL = "manual";
    public static final String SCHEDULED = "scheduled";
    public static final String REMOTE = "remote";
    public static final String PHOTOFEED = "photofeed";
    public static final String BEACON = "beacon";
    /**
     * NETWORK_METADATA_KEY holds the same "network".
     */
    public static final String NETWORK = "network";
    public static final String POLL_ID = "pollid";
    public static final String METADATA = "metadata";
    public static final String ACTIVITIES = "activities";
    /**
     * OUT_METADATA_KEY in the last block holds "out", pairing with "in".
     */
    public static final String IN_METADATA_KEY = "in";
    /**
     * GLOBAL_AGENDA_BOOKMARKS_METADATA holds the same "agenda".
     */
    public static final String AGENDA_METADATA = "agenda";
    public static final String EVENT_PICKER = "eventpicker";
    public static final String CHECKIN_CARD_VIEW = "checkin";
    public static final String USER_GROUP = "usergroups";
    /**
     * SELECT_GROUP_USER_ACTION in the last block holds the same "selectgroup".
     */
    public static final String SELECT_GROUP = "selectgroup";
    /**
     * The value is "ratesessioncard". RATINGS_TO_COMPLETE_CARD_VIEW holds "ratingstocomplete" and
     * RATINGS_TO_COMPLETE_BUTTON_USER_ACTION holds "ratebutton", so these three related names give
     * three distinct strings.
     */
    public static final String RATINGS_TO_COMPLETE = "ratesessioncard";
    public static final String ADD_EVENT_METADATA_KEY = "addevent";
    public static final String MESSAGE = "message";
    public static final String MAP_DISPLAY_METADATA_KEY = "mapdisplay";
    public static final String VIEW_METADATA_KEY = "view";
    public static final String GLOBAL_METADATA = "global";
    public static final String GLOBAL_SEARCH = "globalsearch";
    public static final String DIRECTION_METADATA_KEY = "direction";
    public static final String NETWORK_METADATA_KEY = "network";
    public static final String NEW_POST = "newpost";
    public static final String HASHTAG = "hashtag";
    public static final String CATEGORIES_DISPLAY_METADATA_KEY = "categorydisplay";
    public static final String EXHIBITIOR_LINK_DISPLAY_METADATA_KEY = "exhibitorlinkdisplay";
    public static final String REQUEST_INFO_DISPLAY_METADATA_KEY = "requestinfodisplay";
    public static final String REQUEST_MEETING_DISPLAY_METADATA_KEY = "requestmeetingdisplay";
    /**
     * The value is "file", not "filelist".
     */
    public static final String FILE_LIST_METADATA = "file";
    public static final String BADGES_TOTAL_METADATA_KEY = "badgestotal";
    public static final String BADGES_COMPLETED_METADATA_KEY = "badgescompleted";
    public static final String HAS_IMAGE = "hasimage";
    public static final String STATE = "state";
    /**
     * FOLLOWERS holds the same "followers", while FOLLOWINGS_METADATA_KEY ("followings") and
     * FOLLOWING ("following") differ by one letter.
     */
    public static final String FOLLOWERS_METADATA_KEY = "followers";
    public static final String FOLLOWINGS_METADATA_KEY = "followings";
    public static final String IS_FOLLOWING_METADATA_KEY = "isfollowing";
    public static final String TARGET_ID = "targetid";
    public static final String FILTER_WORD_METADATA_KEY = "filterword";
    /**
     * USERID holds the same "userid".
     */
    public static final String USERID_METADATA_KEY = "userid";
    /**
     * ITEM holds the same "item".
     */
    public static final String ITEM_METADATA = "item";
    /**
     * WEB_METADATA_KEY at the end of the class holds the same "web", and MAP_METADATA_KEY below
     * holds the same "map" as MAP.
     */
    public static final String WEB = "web";
    public static final String MAP = "map";
    public static final String GLOBAL_AGENDA_BOOKMARKS_METADATA = "agenda";
    public static final String LIST_GROUP = "listgroup";
    public static final String LIST = "list";
    public static final String LISTID_METADATA_KEY = "listid";
    public static final String FOLLOWING = "following";
    public static final String FOLLOWERS = "followers";
    public static final String USERID = "userid";
    /**
     * The photo actions that follow come in confirm/cancel pairs, e.g. "confirmremovephoto" and
     * "cancelremovephoto".
     */
    public static final String PROFILE_PICTURE_BUTTON_USER_ACTION = "profilepicturebutton";
    public static final String REMOVE_PHOTO_USER_ACTION = "removephotobutton";
    public static final String CONFIRM_REMOVE_PHOTO_USER_ACTION = "confirmremovephoto";
    public static final String CANCEL_REMOVE_PHOTO_USER_ACTION = "cancelremovephoto";
    public static final String UPLOAD_PHOTO_BUTTON_USER_ACTION = "uploadphotobutton";
    public static final String CANCEL_PHOTO_UPLOAD_ACTION_USER_ACTION = "canceluploadphotoaction";
    public static final String CANCELED = "canceled";
    public static final String EXHIBITOR_PROFILE_VIEW = "exhibitorprofile";
    public static final String EXHIBITOR_PROFILE_BUTTON = "exhibitorprofilebutton";
    public static final String EXHIBITOR_METADATA = "exhibitor";
    public static final String EDIT_PROFILE_BUTTON_USER_ACTION = "editprofilebutton";
    public static final String PRIVACY_POLICY_USER_ACTION = "privacypolicy";
    /**
     * Same "followbutton" as FOLLOW_USER_BUTTON_USER_ACTION.
     */
    public static final String FOLLOW_BUTTON_USER_ACTION = "followbutton";
    public static final String FOLLOWER_BUTTON_USER_ACTION = "followerbutton";
    public static final String FOLLOWING_BUTTON_USER_ACTION = "followingbutton";
    public static final String EMAIL_METADATA_KEY = "email";
    public static final String MAP_METADATA_KEY = "map";
    public static final String EMAIL_DISPLAY_METADATA_KEY = "emaildisplay";
    public static final String SPEAKER_METADATA = "speaker";
    /**
     * RATING_METADATA_KEY and CURRENT_RATING also hold "rating", so all three constants are one
     * string.
     */
    public static final String RATING = "rating";
    public static final String EVENTTIME_METADATA_KEY = "eventtime";
    public static final String ITEM = "item";
    public static final String SESSIONS = "sessions";
    public static final String REFRESH_BUTTON_USER_ACTION = "refreshbutton";
    /**
     * Values for the *_STATE constants, e.g. BLUETOOTH_STATE reported as "on" or "off".
     */
    public static final String OFF_STATE = "off";
    public static final String ON_STATE = "on";
    public static final String REQUEST_INFO_METADATA_KEY = "requestinfo";
    public static final String REQUEST_MEETING_METADATA_KEY = "requestmeeting";
    /**
     * The value "statusupdateid" is longer than the constant name suggests.
     */
    public static final String STATUS_UPDATE_METADATA_KEY = "statusupdateid";
    public static final String URL_METADATA_KEY = "url ";
    public static final String SUBJECTID_METADATA_KEY = "subjectid";
    public static final String ACTION_METADATA_KEY = "action";
    public static final String LEAD_TIMELINE = "leadtimeline";
    public static final String NUM_SURVEYS = "numsurveys";
    public static final String POLLS = "polls";
    public static final String RATING_METADATA_KEY = "rating";
    public static final String SURVEY_QUESTION_ID_METADATA_KEY = "surveyquestionid";
    public static final String SURVEY_RESPONSE_ID = "surveyresponseid";
    public static final String SURVEYID_METADATA_KEY = "surveyid";

    /**
     * This block is sorted by constant name, so a new constant goes into its place by name.
     */
    public static final String ABOUT = "about";
    public static final String ACTIVITY = "activity";
    public static final String ACTIVITY_ID = "activityid";
    public static final String CHECK_INTO_LIST = "checkintolist";
    public static final String CURRENT_RATING = "rating";
    /**
     * DESELECT_ACTION and SELECT_ACTION below form a pair of values: "deselect" and "select".
     */
    public static final String DESELECT_ACTION = "deselect";
    public static final String EMPTY_METADATA_KEY = "empty";
    public static final String EVENT_PROFILE_CHOICE_VIEW = "eventprofilechoice";
    public static final String IDENTIFIER = "identifier";
    public static final String LEADS = "leads";
    /**
     * Same "linkedin" as LINKEDIN_METADATA_KEY.
     */
    public static final String LINKEDIN = "linkedin";
    public static final String LIST_TYPE = "listtype";
    public static final String NOTIFICATIONS = "notifications";
    public static final String OPTIONS_BUTTON_USER_ACTION = "optionsbutton";
    public static final String OUT_METADATA_KEY = "out";
    /**
     * A shorter label, "ratebutton", than the related names RATINGS_TO_COMPLETE and
     * RATINGS_TO_COMPLETE_CARD_VIEW.
     */
    public static final String RATINGS_TO_COMPLETE_BUTTON_USER_ACTION = "ratebutton";
    public static final String SATISFACTION_BUTTON_USER_ACTION = "satisfactionbutton";
    public static final String SATISFACTION_CARD_IMPRESSION = "satisfactioncard";
    public static final String SATISFACTION_ID_METADATA_KEY = "satisfactionid";
    public static final String SELECT_ACTION = "select";
    public static final String SELECT_GROUP_USER_ACTION = "selectgroup";
    public static final String SELECT_ITEM_CHECKPOINT = "selectitem";
    /**
     * Same "startsendmessage" as START_SEND_MESSAGE_BUTTON_USER_ACTION, so the two names label one
     * action.
     */
    public static final String SEND_MESSAGE_BUTTON_USER_ACTION = "startsendmessage";
    public static final String SETTINGS = "settings";
    /**
     * SETTING_BUTTON is singular ("settingbutton") while SETTINGS is plural ("settings").
     */
    public static final String SETTING_BUTTON = "settingbutton";
    public static final String SUBMIT_PROFILE_BUTTON_USER_ACTION = "submitprofilebutton";
    /**
     * The value is singular with an underscore, "survey_question", though the constant name is
     * plural.
     */
    public static final String SURVEY_QUESTIONS = "survey_question";
    /**
     * Unlike SURVEYS_TO_COMPLETE ("surveystocomplete"), this value has "button" appended.
     */
    public static final String SURVEY_TO_COMPLETE_BUTTON_USER_ACTION = "surveystocompletebutton";
    /**
     * Holds "profilebutton", distinct from PROFILE_BUTTON_USER_ACTION, which holds
     * "leadprofilebutton".
     */
    public static final String TAP_PROFILE_BUTTON = "profilebutton";
    public static final String TEXT_METADATA_KEY = "text";
    /**
     * Differs from UPCOMING_SESSIONS_NOTIFICATIONS_BUTTON only in the ending: "settings" instead
     * of "button".
     */
    public static final String UPCOMING_SESSION_NOTIFICATION_SETTINGS = "upcomingsessionsnotificationssettings";
    /**
     * Same "viewall" as VIEW_ALL_BUTTON_TYPE, so a key and a button-type value share one string.
     */
    public static final String VIEW_ALL_METADATA_KEY = "viewall";
    /**
     * Same "web" as WEB.
     */
    public static final String WEB_METADATA_KEY = "web";
}
