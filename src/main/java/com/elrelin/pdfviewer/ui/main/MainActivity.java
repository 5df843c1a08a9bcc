/*
 * Runs the app's main screen: a three-page view pager driven by a bottom navigation bar, a
 * navigation drawer, toolbar search, filter and grid controls, and the premium purchase flow with
 * a gift-box discount offer. Toolbar and drawer actions are forwarded to MainPagerAdapter, which
 * applies search, filters, grid mode, reloads and purchase state to the pages. Billing readiness
 * arrives through onBillingReady, which stores product details in ProductDetailsCache and then
 * retries the gift box. Tapping the box opens the discount dialog, which starts a purchase that
 * ends in handlePurchaseSuccess. The gift-box, purchase and search flags are shared by these
 * paths, and giftBoxOffered survives recreation through the saved-instance bundle.
 */
package com.elrelin.pdfviewer.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.lanbenix.tormezo.AdsConfig;
import com.lanbenix.tormezo.MyExitNativeView;
import com.lanbenix.billing.ProductDetailsCache;
import com.lanbenix.billing.billing.BillingLifecycleObserver;
import com.lanbenix.billing.dialog.DiscountDialog;
import com.lanbenix.billing.view.GiftBoxView;
import com.lanbenix.ratemodule.RateBottomDialog;
import com.lanbenix.ratemodule.RateDialog;
import com.elrelin.pdfviewer.App;
import com.elrelin.pdfviewer.R;
import com.elrelin.pdfviewer.ui.converter.PdfConverterActivity;
import com.elrelin.pdfviewer.ui.mergepdf.MergePdfActivity;
import com.elrelin.pdfviewer.ui.purchase.BaseBillingActivity;
import com.elrelin.pdfviewer.ui.purchase.PurchaseActivity;
import com.elrelin.pdfviewer.util.ActivityExtensionsKt;
import com.elrelin.pdfviewer.util.AppPrefs;
import com.elrelin.pdfviewer.util.RateDialogHelper;
import com.elrelin.pdfviewer.util.RemoteConfigUtil;
import com.elrelin.pdfviewer.view.ExitAppDialogBuilder;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import prefs.OfferTimePrefs;
import prefs.PremiumPrefs;
import viewbinding.ActivityMainBinding;
import w3.DbCallback;

@RuntimePermissions
public class MainActivity extends BaseBillingActivity implements DbCallback, RateDialog.Listener, RateBottomDialog.Listener {
    private static final String TAG = "MainActivity";

    public static final String ACTION_PURCHASE_PREMIUM = "ACTION_PURCHASE_PREMIUM";
    /**
     * Bundle key under which onSaveInstanceState stores giftBoxOffered and initViews reads it
     * back.
     */
    private static final String KEY_GIFT_BOX_OFFERED = "gift_box_offered";

    private MainPagerAdapter pagerAdapter;
    /**
     * Read by onPrepareOptionsMenu; it is false while the search bar is open and on every page but
     * page 0.
     */
    private boolean searchItemVisible = true;
    /**
     * Set when a merge result or request code 1006 returns; onDismiss consumes it with a single
     * reload and then clears it.
     */
    private boolean needsRefresh = false;

    private ActivityMainBinding binding;
    private RateBottomDialog bottomDialog;
    private DiscountDialog offerDialog;
    private GiftBoxView giftBoxView;
    /**
     * Makes sure the product-map observer is attached only once, even when onBillingReady runs
     * several times.
     */
    private boolean offerLoaded = false;
    /**
     * True once the gift box has been shown in this activity; restoring it lets the box reappear
     * after recreation even though the install time is already recorded.
     */
    private boolean giftBoxOffered = false;
    /**
     * Guard that lets handlePurchaseSuccess run once per activity instance.
     */
    private boolean purchaseCompleted = false;
    /**
     * Set just before a purchase flow starts, so onPurchasesUpdated reacts only to a purchase made
     * here and not to purchases already owned at startup.
     */
    private boolean purchasePending = false;

    @Override
    public View createContentView() {
        // Every other method reads binding, so it must be inflated before initViews or any
        // listener runs.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the flag defaults to false; after recreation the
        // saved value comes back.
        giftBoxOffered = savedInstanceState != null && savedInstanceState.getBoolean(KEY_GIFT_BOX_OFFERED);
        AppPrefs.setLanguageSelected(true);
        setupToolbar();

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        binding.contentMain.viewPagerMain.setAdapter(pagerAdapter);
        // The limit equals the page count, for example 3 with three pages, so no page fragment is
        // dropped while swiping, and adapter calls such as filter or setGridView still reach every
        // page.
        binding.contentMain.viewPagerMain.setOffscreenPageLimit(pagerAdapter.getCount());

        setupListeners();
        initBilling();
        updateAdVisibility();
        MyExitNativeView.preload(this);

        // The callback is always enabled, so back never finishes the activity directly: an open
        // drawer is closed first, otherwise the exit dialog decides.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawers();
                } else {
                    showExitPrompt();
                }
            }
        });

        // This first call may do nothing when canShowProDialog is false; it is called again after
        // prices load and after some activity results, and the giftBoxView null check stops a
        // second box from being added.
        maybeShowGiftBox();

        setupToolbar(binding.contentMain.toolBarMain);
        setupNavigationDrawer();
    }

    public interface NavigationCallback {
        void onNavigate();
    }

    public interface PurchaseCallback {
        void onComplete();
    }

    /**
     * Both stay null until their setters run, and onCancel and onDone call them directly, so each
     * must be set before the rate dialog reports back.
     */
    private NavigationCallback navigationCallback;
    private PurchaseCallback purchaseCallback;

    public void setNavigationCallback(NavigationCallback callback) {
        this.navigationCallback = callback;
    }

    public void setPurchaseCallback(PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }

    /**
     * Public entry point that lets other components retry the gift-box decision, with the same
     * once-only and per-install rules.
     */
    public void refreshGiftBox() {
        maybeShowGiftBox();
    }

    /**
     * The home button shows a menu icon; onOptionsItemSelected maps android.R.id.home to opening
     * the drawer.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.contentMain.toolBarMain);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }
    }

    private void setupNavigationDrawer() {
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Content moves with the drawer width times the slide offset. At offset 0.5 on a
            // 800px-wide drawer the content shifts 400px.
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float v) {
                // Slide the main content along with the opening drawer
                binding.contentMain.getRoot().setTranslationX(v * drawerView.getWidth());
            }
        });
        // The close button and its frame live in the drawer's first header view, not in the main
        // layout.
        View headerView = binding.navViewMain.getHeaderView(0);
        headerView.findViewById(R.id.btnCloseNav)
                .setOnClickListener(this::closeNavDrawer);

        View frameCloseNav = headerView.findViewById(R.id.frameCloseNav);

        // Insets cover the system bars and the display cutout. The bottom inset pads the whole
        // drawer, and the top inset pads only the close-button frame: with a top inset of 72px and
        // a bottom inset of 48px, the frame gets 72px of top padding and the drawer gets 48px of
        // bottom padding. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.navViewMain, (view, windowInsets) -> {
            Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

            view.setPadding(0, 0, 0, systemInsets.bottom);

            frameCloseNav.setPadding(0, systemInsets.top, 0, 0);

            return windowInsets;
        });

    }


    private void closeNavDrawer(View view) {
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Shows the box when the stored install time differs from the package's first-install time
     * (stored X, current Y: show and save Y), or when this instance already showed it. On a later
     * launch the stored value is Y, and with giftBoxOffered false the method returns early. The
     * offer start time is saved only on the new-install branch.
     */
    private void maybeShowGiftBox() {
        if (giftBoxView != null) return;
        if (!ActivityExtensionsKt.canShowProDialog(this)) return;

        long currentInstallTime = getFirstInstallTime();
        boolean shouldShowOnNewInstall = AppPrefs.getGiftBoxOfferedInstall() != currentInstallTime;

        if (!shouldShowOnNewInstall && !giftBoxOffered) return;

        if (shouldShowOnNewInstall) {
            saveFirstRunTime();
            AppPrefs.setGiftBoxOfferedInstall(currentInstallTime);
        }

        giftBoxOffered = true;
        // The view is attached to the clGiftBox container, and its click goes through
        // onGiftBoxClicked to the discount dialog.
        giftBoxView = new GiftBoxView(
                this,
                binding.contentMain.clGiftBox,
                200,
                GiftBoxView.Position.END,
                true,
                this::onGiftBoxClicked
        );
        binding.contentMain.clGiftBox.addView(giftBoxView);
    }

    /**
     * Returns Unit because GiftBoxView takes a Kotlin function type as its click handler.
     */
    private Unit onGiftBoxClicked() {
        showPurchaseOffer();
        return Unit.INSTANCE;
    }

    /**
     * Returns 0 when the package lookup fails; maybeShowGiftBox then compares 0 with the stored
     * install time.
     */
    private long getFirstInstallTime() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Refreshes once now, then registers the shared runnable so the refresh runs again when remote
     * config reports ready; onDestroy unregisters it.
     */
    private void initBilling() {

        RemoteConfigUtil.getInstance().init(getApplicationContext());
        refreshBilling();
        RemoteConfigUtil.getInstance().addOnReadyListener(billingRunnable);
    }

    /**
     * One shared Runnable instance is kept so that removeListener in onDestroy receives the same
     * object that addOnReadyListener got. A fresh method reference at each call would be a different
     * object and would not match.
     */
    private final Runnable billingRunnable = this::refreshBilling;

    private void refreshBilling() {
        RemoteConfigUtil.getInstance().isDiscountShown();
    }

    /**
     * The dialog is created once and reused. On the first call the helper hands the new dialog to
     * the third lambda, which caches it, so later calls only re-show it if it is hidden. The
     * second lambda is a no-op dismiss action.
     */
    private void showPurchaseOffer() {
        if (offerDialog != null) {
            if (!offerDialog.isShowing()) {
                offerDialog.show();
            }
            return;
        }

        ActivityExtensionsKt.showProDiscountDialog(this,
                this::purchaseYearlyDiscount,
                () -> Unit.INSTANCE,
                dialog -> {
                    offerDialog = dialog;
                    return Unit.INSTANCE;
                });
    }

    /**
     * getProductDetails returns nothing usable until onPricesLoaded has filled the cache, in which
     * case startPurchase returns without starting a flow.
     */
    private Unit purchaseYearlyDiscount() {
        startPurchase(ProductDetailsCache.INSTANCE.getProductDetails("pro_yearly_discount_2"));
        return Unit.INSTANCE;
    }

    private void startPurchase(ProductDetails product) {
        if (product == null) return;
        // Set before launching, so onPurchasesUpdated can tell that this flow is in progress.
        purchasePending = true;
        launchPurchaseFlow(product, new BillingLifecycleObserver.PurchaseCallback() {
            @Override
            public void onReady() {
                handlePurchaseSuccess();
            }

            @Override
            public void onPurchaseResult(@NonNull BillingResult billingResult, @Nullable List<? extends Purchase> list) {
                // Only a response code of 0 leads to success handling; any other code leaves
                // purchasePending as it was and shows nothing.
                if (billingResult.getResponseCode() == 0) {
                    handlePurchaseSuccess();
                }
            }
        });
    }

    /**
     * Three paths can call this for one purchase: onReady, onPurchaseResult and
     * onPurchasesUpdated. The purchaseCompleted guard makes it run once, so the prefs, UI changes
     * and toast happen once.
     */
    private void handlePurchaseSuccess() {
        if (purchaseCompleted) return;
        purchaseCompleted = true;
        purchasePending = false;
        PremiumPrefs.setPremium(this, true);
        AdsConfig.isPremium = true;
        binding.premiumNav.setVisibility(View.GONE);
        dismissOffer();
        pagerAdapter.onPurchased();
        removeGiftBox();
        Toast.makeText(this, getString(R.string.you_have_successfully_purchased_the_subscription), Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog reference is kept after dismissing, so a later showPurchaseOffer shows the same
     * instance again.
     */
    private void dismissOffer() {
        if (offerDialog != null) {
            offerDialog.dismiss();
        }
    }

    /**
     * Clearing the flag as well as the view means onSaveInstanceState will not bring the box back
     * after recreation.
     */
    private void removeGiftBox() {
        giftBoxOffered = false;
        if (giftBoxView != null) {
            binding.contentMain.clGiftBox.removeView(giftBoxView);
            giftBoxView = null;
        }
    }

    /**
     * Premium state is copied to AdsConfig and to prefs on every billing-ready event. Premium
     * users get the nav entry and gift box removed; others see the premium entry, and the price
     * observer is attached once.
     */
    @Override
    public void onBillingReady() {
        AdsConfig.isPremium = hasPremium();
        PremiumPrefs.setPremium(this, hasPremium());
        if (hasPremium()) {
            binding.premiumNav.setVisibility(View.GONE);
            removeGiftBox();
            return;
        }
        binding.premiumNav.setVisibility(View.VISIBLE);
        if (!offerLoaded) {
            offerLoaded = true;
            // The observer is bound to this activity's lifecycle, so it stops when the activity is
            // destroyed.
            observeProductMap().observe(this, map -> onPricesLoaded(map));
        }
    }

    /**
     * Prices must be cached before the gift box appears, because its purchase path reads product
     * details from ProductDetailsCache.
     */
    private void onPricesLoaded(Map map) {
        ProductDetailsCache.INSTANCE.saveDetails(map);
        maybeShowGiftBox();
    }

    @Override
    public void onPurchasesUpdated(@NonNull List<? extends Purchase> activePurchases) {
        // Both conditions are needed: hasPremium alone would also be true for purchases owned
        // before this session.
        if (purchasePending && hasPremium()) {
            handlePurchaseSuccess();
        }
    }

    @Override
    public void onBillingError(int responseCode, @NonNull String message) {
        super.onBillingError(responseCode, message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The popup is anchored to the toolbar's filter item view, and a selection goes to
     * onFilterItemSelected.
     */
    private void showFilterMenu(View anchorView) {
        PopupMenu popupMenu = new PopupMenu(this, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_filter, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this::onFilterItemSelected);
        popupMenu.show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The grid choice is stored in prefs, the menu is invalidated so onPrepareOptionsMenu
            // swaps the two view icons, and the pages switch layout.
            case R.id.itemChangeView -> {
                AppPrefs.setShowGrid(true);
                supportInvalidateOptionsMenu();
                pagerAdapter.setGridView(true);
                return true;
            }
            case R.id.itemSearch -> {
                // Opening the search bar hides the search action until resetSearch or a page
                // change on page 0 brings it back.
                binding.contentMain.llSearch.setVisibility(View.VISIBLE);
                binding.contentMain.edtSearch.requestFocus();
                searchItemVisible = false;
                supportInvalidateOptionsMenu();
                toggleKeyboard();
                return true;
            }
            case R.id.itemChangeViewSmall -> {
                AppPrefs.setShowGrid(false);
                supportInvalidateOptionsMenu();
                pagerAdapter.setGridView(false);
                return true;
            }
            case android.R.id.home -> {
                binding.drawerLayout.openDrawer(GravityCompat.START);
                return true;
            }
            case R.id.itemFilter -> {
                // findViewById with the menu item id returns the toolbar's action view for that
                // item, which serves as the popup anchor.
                showFilterMenu(findViewById(R.id.itemFilter));
                return true;
            }
            default -> {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private boolean onFilterItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemAllFileFilter -> {
                // "all" is passed as a marker for no filter; the other entries are file
                // extensions, and PowerPoint covers two of them, .ppt and .pptx.
                pagerAdapter.filter(new String[]{"all"});
                return true;
            }
            case R.id.itemPDFFilter -> {
                pagerAdapter.filter(new String[]{".pdf"});
                return true;
            }
            case R.id.itemWordFilter -> {
                pagerAdapter.filter(new String[]{".docx"});
                return true;
            }
            case R.id.itemExcelFilter -> {
                pagerAdapter.filter(new String[]{".xlsx"});
                return true;
            }
            case R.id.itemPPTFilter -> {
                pagerAdapter.filter(new String[]{".ppt", ".pptx"});
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the two view items is visible: the one that switches to the mode not
        // currently in use.
        if (AppPrefs.isShowGrid()) {
            menu.findItem(R.id.itemChangeViewSmall).setVisible(true);
            menu.findItem(R.id.itemChangeView).setVisible(false);
        } else {
            menu.findItem(R.id.itemChangeViewSmall).setVisible(false);
            menu.findItem(R.id.itemChangeView).setVisible(true);
        }
        menu.findItem(R.id.itemSearch).setVisible(searchItemVisible);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes the same runnable object that initBilling registered.
        RemoteConfigUtil.getInstance().removeListener(billingRunnable);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are also passed to StoragePermissions, which handles
        // the storage request on devices below API 30.
        StoragePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the gift-box flag is saved; search state and purchase flags start fresh after
        // recreation.
        outState.putBoolean(KEY_GIFT_BOX_OFFERED, giftBoxOffered);
    }

    /**
     * Restores the search action, hides the bar and clears the field. setText("") also fires the
     * text watcher, which calls refreshFiles, and the explicit refreshFiles follows it.
     */
    private void resetSearch() {
        searchItemVisible = true;
        supportInvalidateOptionsMenu();
        binding.contentMain.llSearch.setVisibility(View.GONE);
        binding.contentMain.edtSearch.setText("");
        hideKeyboard(binding.contentMain.edtSearch);
        refreshFiles();
    }

    /**
     * Arrow-style cases do not fall through. 1001 comes back from MergePdfActivity, 1008 from the
     * all-files-access settings screen and 1009 from PurchaseActivity. After the switch, every
     * request code except 1008 and 1009 shows the rate dialog while the user has not rated: a
     * merge result (1001) from an unrated user ends with the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    needsRefresh = true;
                    if (data != null && data.hasExtra("path")) {
                        String filePath = data.getStringExtra("path");
                        // The returned path is added to the list only if the file exists on disk.
                        if (filePath != null && new File(filePath).exists()) {
                            pagerAdapter.addFile(filePath);
                        }
                    }
                }
            }
            case 1006 -> {
                needsRefresh = true;
                pagerAdapter.reload();
            }
            case 1008 -> {
                // Environment.isExternalStorageManager exists only from API 30, hence the version
                // check before calling it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                    pagerAdapter.reload();
                    maybeShowGiftBox();
                }
            }
            case 1009 -> {
                // Returning from the purchase screen repeats the success UI changes but shows no
                // toast, or retries the gift box when the user is still not premium.
                if (hasPremium()) {
                    binding.premiumNav.setVisibility(View.GONE);
                    pagerAdapter.onPurchased();
                    dismissOffer();
                    removeGiftBox();
                } else {
                    maybeShowGiftBox();
                }
            }
        }

        if (requestCode != 1009 && !AppPrefs.isRated() && requestCode != 1008) {
            showInterstitialAd();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pagerAdapter is null until initViews runs, so the check avoids a crash if the
        // configuration changes earlier.
        if (pagerAdapter != null) {
            pagerAdapter.refreshLayout();
        }
    }

    public void onDismiss() {
        // The flag makes a reload happen once per pending change; later dismissals do nothing
        // until a new result sets it again.
        if (needsRefresh) {
            pagerAdapter.reload();
            needsRefresh = false;
        }
    }

    @Override
    public void onCancel() {
        // Forwards the rate dialog's cancel to the registered navigation callback.
        navigationCallback.onNavigate();
    }

    @Override
    public void onDone() {
        // Forwards the rate dialog's done event to the registered purchase callback.
        purchaseCallback.onComplete();
    }

    @Override
    public void onRated() {
        // Stores the rating, hides the drawer's rate entry and closes the bottom dialog if it is
        // showing.
        AppPrefs.setRated();
        binding.likeNav.setVisibility(View.GONE);
        if (bottomDialog != null && bottomDialog.isVisible()) {
            bottomDialog.dismiss();
        }
    }

    private void showInterstitialAd() {
        // Shows the rate dialog through RateDialogHelper with an empty completion action.
        new RateDialogHelper().showRateDialog(this, () -> {

        });
    }

    private void refreshFiles() {
        pagerAdapter.clearSearch();
    }

    private void searchFiles(String keyword) {
        pagerAdapter.search(keyword);
    }

    private void setupListeners() {
        binding.contentMain.bottomNavigationView.setOnItemSelectedListener(this::onBottomNavItemSelected);
        binding.contentMain.viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page index doubles as the bottom-nav item index, so swiping keeps the bar's
                // selected item in step.
                MenuItem item = binding.contentMain.bottomNavigationView.getMenu().getItem(position);
                item.setChecked(true);

                // Search only works on page 0, so moving to any other page closes it and hides the
                // search action.
                if (position != 0) {
                    resetSearch();
                }

                searchItemVisible = position == 0;
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.contentMain.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search runs live on each text change, and an empty field clears it instead of
                // searching for "".
                if (s.length() == 0) {
                    refreshFiles();
                } else {
                    searchFiles(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.contentMain.edtSearch.setOnEditorActionListener(this::onSearchEditorAction);

        binding.pdfReaderNav.setOnClickListener(this::onPdfReaderClick);

        binding.premiumNav.setOnClickListener(this::onPurchaseClick);

        binding.fileNav.setOnClickListener(this::onOpenFilesClick);

        binding.mergerNav.setOnClickListener(this::onMergeClick);

        // The like entry goes through onScanClick and onFileManagerClick, which close the drawer
        // and show the rate dialog.
        binding.likeNav.setOnClickListener(this::onScanClick);

        binding.shareNav.setOnClickListener(this::onShareClick);

        binding.converterNav.setOnClickListener(this::onConverterClick);

        binding.moreAppAd1.containerLayout.setOnClickListener(this::onScannerAppClick);

        binding.moreAppAd2.containerLayout.setOnClickListener(this::onDocumentReaderClick);

        binding.contentMain.imgClose.setOnClickListener(this::onCloseSearchClick);

        // Once the user has rated, the like entry starts hidden.
        if (AppPrefs.isRated()) {
            binding.likeNav.setVisibility(View.GONE);
        }
    }

    private void onPdfReaderClick(View v) {
        showFilesTab();
    }

    private void onScanClick(View v) {
        onFileManagerClick();
    }

    private void onConverterClick(View v) {
        openConverter();
    }

    private void onMergeClick(View v) {
        openMergePdf();
    }

    private void onOpenFilesClick(View v) {
        checkStorageAccess();
    }

    private void onPurchaseClick(View v) {
        openPurchase();
    }

    private void onShareClick(View v) {
        shareApp();
    }

    private void onDocumentReaderClick(View v) {
        openDocumentReaderStore();
    }

    private void onScannerAppClick(View v) {
        openScannerStore();
    }

    private void onCloseSearchClick(View v) {
        resetSearch();
    }

    /**
     * The three nav ids map to pages 0, 1 and 2; returning false for any other id leaves that item
     * unselected.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.file_bottom_nav) {
            binding.contentMain.viewPagerMain.setCurrentItem(0);
            return true;
        } else if (itemId == R.id.recent_bottom_nav) {
            binding.contentMain.viewPagerMain.setCurrentItem(1);
            return true;
        } else if (itemId == R.id.bookmark_bottom_nav) {
            binding.contentMain.viewPagerMain.setCurrentItem(2);
            return true;
        }
        return false;
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = binding.contentMain.edtSearch.getText().toString();
            searchFiles(query);
            hideKeyboard(binding.contentMain.edtSearch);
        }
        // Returns true for every editor action, so the keyboard action is always consumed, even
        // when it is not a search.
        return true;
    }

    /**
     * Tries the store app first; if no activity handles that intent, the same listing opens as a
     * web link. The click is then stored, and updateAdVisibility hides this entry.
     */
    private void openDocumentReaderStore() {
        binding.drawerLayout.closeDrawers();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elrelin.documentreader"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elrelin.documentreader")));
        }

        AppPrefs.setClickedDownloadMoreApp2();
        updateAdVisibility();
    }

    private void openScannerStore() {
        binding.drawerLayout.closeDrawers();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elrelin.pdf.camera.scanner"));
            intent.setPackage("com.android.vending");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elrelin.pdf.camera.scanner")));
        }

        AppPrefs.setClickedDownloadMoreApp();
        updateAdVisibility();
    }

    /**
     * Each promo entry is hidden once its own click is stored; the divider and section title are
     * hidden only after both are clicked.
     */
    private void updateAdVisibility() {
        boolean hideMoreAppAll = AppPrefs.isClickedDownloadMoreApp() && AppPrefs.isClickedDownloadMoreApp2();
        if (hideMoreAppAll) {
            binding.view3.setVisibility(View.GONE);
            binding.tvMoreApp.setVisibility(View.GONE);
        } else {
            binding.view3.setVisibility(View.VISIBLE);
            binding.tvMoreApp.setVisibility(View.VISIBLE);
        }
        binding.moreAppAd1.containerLayout.setVisibility(AppPrefs.isClickedDownloadMoreApp() ? View.GONE : View.VISIBLE);
        binding.moreAppAd2.containerLayout.setVisibility(AppPrefs.isClickedDownloadMoreApp2() ? View.GONE : View.VISIBLE);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openFileManager() {
        // Launched with request code 1007, which has no case in onActivityResult, so only the
        // rate-dialog rule applies when it returns.
        Intent intent = new Intent(MainActivity.this, com.amaze.filemanager.activities.MainActivity.class);
        startActivityForResult(intent, 1007);
        App.skipNextForegroundAd = true;
    }

    private void checkStorageAccess() {
        binding.drawerLayout.closeDrawers();
        // From API 30 the file manager needs all-files access, and the settings screen is opened
        // when that access is missing; older versions go through the runtime storage permission
        // helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                openFileManager();
            } else {
                requestAllFilesAccess();
            }
        } else {
            StoragePermissions.requestStoragePermission(this);
        }
    }

    private void onFileManagerClick() {
        binding.drawerLayout.closeDrawers();
        showInterstitialAd();
    }

    private void openMergePdf() {
        binding.drawerLayout.closeDrawers();
        Intent intent = new Intent(MainActivity.this, MergePdfActivity.class);
        startActivityForResult(intent, 1001);
    }

    private void openConverter() {
        binding.drawerLayout.closeDrawers();
        openPdfConverter();
    }

    private void showFilesTab() {
        binding.drawerLayout.closeDrawers();
        binding.contentMain.viewPagerMain.setCurrentItem(0);
    }

    private void openPurchase() {
        binding.drawerLayout.closeDrawers();
        Intent intent = new Intent(this, PurchaseActivity.class);
        startActivityForResult(intent, 1009);
    }

    private void shareApp() {
        binding.drawerLayout.closeDrawers();
        shareAppLink();
    }

    private void shareAppLink() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.elrelin.pdfviewer");
        startActivity(sendIntent);
    }

    private void requestAllFilesAccess() {
        Uri uri = Uri.parse("package:com.elrelin.pdfviewer");

        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            // Any exception while opening the settings screen is caught and printed, so a device
            // without that screen does not crash; nothing is retried.
            startActivityForResult(intent, 1008);
            App.skipNextForegroundAd = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPdfConverter() {
        Intent intent = new Intent(this, PdfConverterActivity.class);
        startActivity(intent);
    }

    private void saveFirstRunTime() {
        OfferTimePrefs dateUtil = OfferTimePrefs.INSTANCE;
        // Records the current time as the offer start in OfferTimePrefs; it is called only when a
        // new install is detected.
        dateUtil.setOfferStartTime(dateUtil.getPreferences(this), System.currentTimeMillis());
    }

    private void showExitPrompt() {
        // A dialog cannot be shown on a finishing or destroyed activity, so the prompt is skipped
        // in that case.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        ExitAppDialogBuilder.create(this)
                .setPositiveListener(this::onExitClick)
                .show();
    }

    private void onExitClick(View view) {
        // Confirming the exit dialog finishes this activity.
        finish();
    }
}
