/*
 * Lets the user write a note for a book and hands the text back to the activity that opened it.
 * startActivityForResult passes the book name under "intent_book_name" with request code 1001.
 * onCreate sets the binding's root as content, then initView wires clicks, text watching and
 * keyboard-driven margins, and initData shows the book name and stores the starting text in
 * oldStr. Typing toggles the delete button and the selected state of save. Save returns the text
 * under "intent_note", while closing compares the text with oldStr and asks for confirmation when
 * it changed.
 */
package com.weldaro.reader.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.ImmersionBar
import com.weldaro.reader.R
import com.weldaro.reader.fragment.dialog.ReaderYesOrNoDialog
import com.weldaro.reader.listener.ReaderOnYesOrNoListener
import com.weldaro.reader.rx.ReaderRxSchedulers
import com.weldaro.reader.util.ReaderKeyBoardUtils
import com.weldaro.reader.util.ReaderSoftKeyBroadManager
import com.weldaro.reader.util.ReaderViewUtil

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import com.weldaro.reader.databinding.ActivityReaderNoteBinding
import com.weldaro.reader.databinding.LayoutTopReaderBinding

class ReaderNoteActivity : AppCompatActivity(), View.OnClickListener, TextWatcher {

    companion object{
        /**
         * 笔记
         * @param activity
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, bookName: String?) {
            val intent = Intent(activity, ReaderNoteActivity::class.java)
            intent.putExtra("intent_book_name", bookName)
            activity.startActivityForResult(intent, 1001)
        }
    }
    /**
     * Looked up lazily with findViewById on first read, which happens in initView after
     * setContentView has run; topBinding binds to this same view.
     */
    private val top: ConstraintLayout by bindView(R.id.top)
    private val binding by lazy { ActivityReaderNoteBinding.inflate(layoutInflater) }
    private val topBinding by lazy { LayoutTopReaderBinding.bind(top) }
    private val et get() = binding.et
    private val tv_book get() = binding.tvBook
    private val tv_delete get() = binding.tvDelete
    private val tv_save get() = binding.tvSave
    private val v_save get() = binding.vSave
    private val layout get() = binding.layout_2
    private val v_top_left get() = topBinding.vTopLeft
    private val iv_top_left get() = topBinding.ivTopLeft
    private val tv_top_center get() = topBinding.tvTopCenter
    private val v_line get() = topBinding.vLine
    /**
     * Snapshot of the editor text taken at the end of initData; onClick compares against it to
     * decide whether closing needs a confirmation.
     */
    private var oldStr:String? = null

    /**
     * Returns a Lazy whose first access calls findViewById on this activity and caches the result.
     */
    private fun <T : View> Activity.bindView(res: Int): Lazy<T> = lazy { findViewById<T>(res) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    /**
     * Every exit through here reports RESULT_OK with no data, so the caller can tell it apart from
     * save, which also attaches "intent_note".
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.v_top_left -> {
                // Unchanged text closes at once; any edit since initData opens the noSave
                // confirmation instead.
                if (oldStr == et.text.toString()) {
                    onBackPressed()
                }else {
                    noSave()
                }
            }
            R.id.tv_delete -> {
                delete()
            }
            R.id.tv_save ->{
                // tv_save is selected only while the editor is non-empty (see onTextChanged), so
                // an empty note is never returned.
                if (tv_save.isSelected) {
                    save()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Drives the buttons from the current text: non-empty text shows delete and selects save;
     * emptying it hides delete and deselects save.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.toString().isNotEmpty()) {
            tv_delete.visibility = View.VISIBLE
            tv_save.isSelected = true
        } else {
            tv_delete.visibility = View.GONE
            tv_save.isSelected = false
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        ReaderViewUtil.visible(top)
        ReaderViewUtil.setPadding(top, 0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        v_top_left.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        iv_top_left.setImageResource(R.drawable.ic_reader_close_green)
        tv_top_center.text = getString(R.string.reader_note_title)
        v_line.visibility = View.VISIBLE
        et.addTextChangedListener(this)
        // Opens the soft keyboard on the editor 100 ms after initView, on the schedulers from
        // ReaderRxSchedulers.normalSchedulers.
        Observable.timer(100, TimeUnit.MILLISECONDS)
            .compose(ReaderRxSchedulers.normalSchedulers())
            .subscribe {
                ReaderKeyBoardUtils.showInput(this, et)
            }
        // Keeps v_save above the keyboard by setting its bottom margin to the reported keyboard
        // height, e.g. 800 px gives an 800 px margin, and resets it to 0 on close.
        val softKeyboardStateWatcher = ReaderSoftKeyBroadManager(layout)
        softKeyboardStateWatcher.addSoftKeyboardStateListener(object :
            ReaderSoftKeyBroadManager.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                ReaderViewUtil.setMargins(v_save, 0, 0, 0, keyboardHeightInPx)
            }

            override fun onSoftKeyboardClosed() {
                ReaderViewUtil.setMargins(v_save, 0, 0, 0, 0)
            }
        })
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val intent = intent
        if (intent != null) {
            val bookName = intent.getStringExtra("intent_book_name")
            // A missing or empty book name leaves tv_book with its layout text.
            if (!bookName.isNullOrEmpty()) {
                tv_book.text =
                    getString(R.string.reader_note_2, intent.getStringExtra("intent_book_name"))
            }
        }
        // Taken after the view is set up, so oldStr holds whatever the editor starts with and
        // later edits are measured against it.
        oldStr = et.text.toString()
    }

    /**
     * 没有保存
     */
    private fun noSave() {
        val dialog = ReaderYesOrNoDialog.newInstance(getString(R.string.reader_note_7))
        dialog.setOnYesOrNoListener(object : ReaderOnYesOrNoListener {
            override fun clickNo() {
            }

            override fun clickYes() {
                // Confirming discards the edit and leaves through onBackPressed, so the caller
                // gets RESULT_OK without a note.
                onBackPressed()
            }
        })
        dialog.show(supportFragmentManager, ReaderYesOrNoDialog.TAG)
    }

    /**
     * 删除
     */
    private fun delete() {
        val dialog = ReaderYesOrNoDialog.newInstance(getString(R.string.reader_note_4), getString(R.string.reader_note_5), R.color.reader_red, getString(R.string.reader_note_6), R.color.reader_444)
        dialog.setOnYesOrNoListener(object : ReaderOnYesOrNoListener {
            override fun clickNo() {
            }

            override fun clickYes() {
            }

        })
        dialog.show(supportFragmentManager, ReaderYesOrNoDialog.TAG)
    }

    /**
     * 保存
     */
    private fun save() {
        // Finishes directly instead of via onBackPressed, so the plain RESULT_OK there never
        // replaces this result carrying the note.
        setResult(Activity.RESULT_OK, Intent().putExtra("intent_note", et.text.toString()))
        finish()
    }
}
