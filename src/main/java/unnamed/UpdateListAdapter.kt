/*
 * Shows app updates as list rows in an ArrayAdapter. On construction it fetches the update manager
 * and the update and news repositories from AppComponentHolder, then loads the non-ignored
 * updates. loadUpdates replaces the adapter's contents and remembers which set it loaded in
 * ignoredOnly. getView and getDropDownView both build rows through bindItemView, which reuses
 * views through a holder stored in the view tag. It fills each row with the update's data and
 * localized news, and wires the buttons to listeners.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.telvovia.stb.emu.free.R
import java.util.Locale

class UpdateListAdapter(private val context: Context) : ArrayAdapter<AppUpdate>(
    context, R.layout.update_list_item
) {
    val appUpdateManager: AppUpdateManager
    val updatesRepository: UpdatesRepository
    private val newsRepository: NewsRepository
    /**
     * Records the set loadUpdates last loaded: true means every update including ignored ones
     * (getAll), false means only non-ignored ones.
     */
    var ignoredOnly = false

    init {
        val appComponent = AppComponentHolder.appComponent
        appUpdateManager = appComponent.appUpdateManagerProvider.get()
        updatesRepository = appComponent.updatesRepositoryProvider.get()
        newsRepository = appComponent.newsRepositoryProvider.get()

        // This runs after the three fields are assigned because loadUpdates reads
        // updatesRepository.
        loadUpdates(false)
    }
    fun bindItemView(position: Int, view: View?, parent: ViewGroup): View {
        var updateView = view
        val holder: UpdateItemHolder
        if (updateView == null) {
            // Inflation requires the adapter's context to be an Activity, because of this cast.
            val layoutInflater = (context as Activity).layoutInflater
            updateView = layoutInflater.inflate(
                R.layout.update_list_item,
                parent, false
            )
            holder = UpdateItemHolder(
                updateView.findViewById(R.id.update_item_name),
                updateView.findViewById(R.id.update_item_size),
                updateView.findViewById(R.id.update_item_timestamp),
                updateView.findViewById(R.id.btn_install_update),
                updateView.findViewById(R.id.btn_show_update_info),
                updateView.findViewById(R.id.btn_ignore_update),
                updateView.findViewById(R.id.app_update_news)
            )

            // The holder is kept in the tag so recycled views skip findViewById; the else branch
            // assumes every recycled view was created here.
            updateView.tag = holder
        } else {
            holder = updateView.tag as UpdateItemHolder
        }
        val news = holder.newsText
        val actionButton = holder.ignoreButton
        // A position with no item throws instead of binding an empty row.
        val update = getItem(position)
            ?: throw IllegalStateException("Item not found at position $position")

        holder.nameText.text = update.versionName
        holder.sizeText.text = context.getString(
            R.string.app_update_size,
            SizeFormatter.formatSize(update.sizeBytes)
        )
        holder.timestampText.visibility = View.GONE
        // The info button gets HolderClickListener with code 3 and this holder, so the listener
        // can reach the row's views.
        holder.infoButton.setOnClickListener(HolderClickListener(3, holder, this))
        var language = appUpdateManager.updateSettings.current().language
        // The setting value "default" means the device locale is used; for example a device
        // language of "de" is not in the list below, so it becomes "en".
        if (language == "default") {
            language = Locale.getDefault().language
        }
        // News are only available in these languages; anything else falls back to English.
        language = listOf(
            "en", "ru", "uk"
        ).firstOrNull { lang -> lang == language } ?: "en"

        // Only the first news entry for the update's createdAt and language is shown; an empty
        // result shows the not-available string inside the changelog text.
        var newsText = newsRepository.source.news(update.createdAt, language)
            .stream()
            .findFirst()
            .orElse(context.getString(R.string.app_update_news_not_available))
        newsText.let { news.text = context.getString(R.string.app_update_changelog, newsText) }
        // The news text is filled in but starts hidden each time a row is bound.
        news.visibility = View.GONE
        if (update.ignored) {
            actionButton.text = context.getString(R.string.app_update_action_restore)
        } else {
            actionButton.text = context.getString(R.string.app_update_action_ignore)
        }
        // The same listener class handles both buttons: code 0 for ignore or restore, code 1 for
        // install.
        actionButton.setOnClickListener(UpdateActionListener(this, update, 0))
        val installButton = holder.installButton
        installButton.setOnClickListener(UpdateActionListener(this, update, 1))

        return updateView
    }

    /**
     * The contents are cleared, refilled and then notified, so the list shows only the newly
     * chosen set.
     */
    fun loadUpdates(ignoredOnly: Boolean) {
        this.ignoredOnly = ignoredOnly
        clear()
        var updates: List<AppUpdate>
        if (ignoredOnly) {
            updates = updatesRepository.source.getAll()
        } else {
            updates = updatesRepository.source.getNotIgnored()
        }
        addAll(updates)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        return bindItemView(position, view, parent)
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        return bindItemView(position, view, parent)
    }
}
