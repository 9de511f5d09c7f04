/*
 * Holds the state of a group chat screen as LiveData that the UI observes. initGroup starts a
 * chain: blocked users load, then the user joins the group and its info is fetched. A live group
 * (status 1) then loads emojis and recent messages and opens the subscriptions for pins, bans,
 * mutes, member count and status. Those streams fill the ban and mute lists that isBannedChat,
 * isMutedChat and filterChats read to decide which messages show. Two coroutine loops reset the
 * per-user send count and recheck whether chat is disabled, and clear and onCleared cancel them.
 */
package chats

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.util.CallbackHandler
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.ChatInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.UserId
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.repo.repositories.ChatsRepo
import com.dornerio.tbapp.repo.repositories.VideoNotesRepo
import app.common.Event2
import firebase.TBFirebaseConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.FireBaseUtil
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ChatsViewModel : ViewModel() {

    /**
     * Counts sends in the current window. It starts at 0, incrementChatLimitCount raises it and
     * resetChatLimitTimer sets it back to 1.
     */
    private var chatLimitCount = 0
    /**
     * The highest count at which isChatLimitAvailable still passes, since it tests count <=
     * chatLimit.
     */
    private val chatLimit = 2
    private var limiterJob: Job? = null
    /**
     * The limiter loop waits this long instead when the configured window is 0 or less.
     */
    private val pollIntervalMillis = 5000L
    private val timeoutMillis = 60 * 60 * 1000 // 1 hour in milliseconds
    private var chatInfo: ChatInfo? = null
    private var disableCheckJob: Job? = null
    /**
     * The override time from the last ChatInfo given to startChatDisableTimer, or 0 when that
     * ChatInfo has none.
     */
    private var chatDisableOverrideAt: Long = 0L
    private val TAG = "ChatsViewModel"


    /*
     * LiveData Variables
     * */
    private var loadedLiveData: MutableLiveData<Any> = MutableLiveData()
    private var groupInfoLiveData: MutableLiveData<GroupInfo?> = MutableLiveData()
    private var bannedUsersLiveData: MutableLiveData<ArrayList<BannedUser>?> = MutableLiveData()
    private var isUserBannedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private var mutedUserUpdated: MutableLiveData<Boolean> = MutableLiveData()
    private var pinnedChatLiveData: MutableLiveData<Chat?> = MutableLiveData()
    private var chatListLiveData: MutableLiveData<ArrayList<Chat>?> = MutableLiveData()
    private val mutedUsersLiveData: MutableLiveData<ArrayList<MutedUser>?> = MutableLiveData()
    private val memberCountLiveData: MutableLiveData<Int> = MutableLiveData()

    private var currentUserId = ""
    private var currentChatId = ""
    private var groupId = ""

    private var userIds: ArrayList<UserId> = ArrayList()
    private var adminIds: ArrayList<AdminId> = ArrayList()
    /**
     * The muted entries that isMutedChat reads. This list is kept apart from mutedUsersLiveData's
     * list until a removal publishes this list in its place.
     */
    private val mutedUsersList = arrayListOf<MutedUser>()

    private val imageRepository = VideoNotesRepo()
    /**
     * The repository is given loadedLiveData, the same instance that getLoadedLiveData returns.
     */
    private var repository: ChatsRepo = ChatsRepo(loadedLiveData)
    /**
     * Read once, at construction, from remote config. For example, 3 minutes gives 3 * 60 * 1000 =
     * 180000 ms.
     */
    private var chatLimitWindowMillis = RemoteConfigManager.getInstance().getChatLimitMinutes() * 60 * 1000L

    private val firebaseErrorLiveData: MutableLiveData<String> = MutableLiveData()
    private val disableChatLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    /**
     * ChatListCallback sets this true once the recent messages have loaded.
     */
    private val chatLimitLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val offlineStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val liveStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val finishedStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val liveEventTimestampLiveData = MutableLiveData<Event2<Long>?>()
    private var screenshotUrlLiveData = MutableLiveData<Event2<String>?>()
    private val updateStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val chatEnabledLiveData: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val reportChatStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val blockUserStatusLiveData: MutableLiveData<Event2<Pair<String, Boolean>>?> = MutableLiveData()
    private val unBlockUserStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    val emojiLiveData: MutableLiveData<List<Emoji>?> = MutableLiveData()

    /*
    * Firebase connection
    * */
    private val firebaseHandler = TBFirebaseConnection()

    private val liveClassHandShakeLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val handShakeFailureLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()
    private val fetchFailureLiveData: MutableLiveData<Event2<PrinoVexFailureAttributes>?> =
        MutableLiveData()
    private val chatDisableStatusLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()


    // Periodically resets the chat limit counter.
    fun startChatLimiterTimer() {
        // Cancelling first keeps only one loop running when this is called again.
        cancelLimiterJob()
        limiterJob = viewModelScope.launch {
            withContext(Dispatchers.Main) {
                while (true) {
                    // With a 180000 ms window the count resets every 3 minutes, and a window of 0
                    // falls back to 5000 ms. The loop ends only when limiterJob is cancelled or
                    // viewModelScope is cleared.
                    delay(if (chatLimitWindowMillis > 0) chatLimitWindowMillis else pollIntervalMillis)
                    resetChatLimitTimer()
                }
            }
        }
    }

    private fun resetChatLimitTimer() {
        // After this reset, isChatLimitAvailable passes at counts 1 and 2. The first window, which
        // starts at 0, passes at 0, 1 and 2.
        chatLimitCount = 1
    }

    fun initGroup(groupId: String) {
        // The database must be set up before the repository is asked for the current user id.
        repository.initDatabase()
        currentUserId = repository.getCurrentUserId()
        this.groupId = groupId
        // Starts the load chain in a coroutine: blocked users first, then joinGroup and
        // fetchGroupInfo. The Firebase connection below opens without waiting for that chain.
        loadBlockedUsers()
        firebaseHandler.establishFirebaseConnection(groupId, currentUserId)
    }


    // Marks the group as started and loads emojis, chats and live class status.
    private fun initChatViews(group: GroupInfo) {
        // startChat is set on the group object itself before it is posted, so observers see a
        // started chat.
        group.apply {
            startChat = true
        }

        groupInfoLiveData.value = group
        try {
            viewModelScope.launch {
                try {
                    val emojis = repository.getEmojiList()
                    // Without emojis, the recent messages, the chat listener and the timestamp
                    // observer are all skipped. The group info listener below still starts.
                    if (emojis != null) {
                        emojiLiveData.value = emojis
                        // ChatListCallback posts the loaded list. The user and admin counts
                        // default to 0 when the group has none.
                        repository.loadRecentMessages(
                            groupId,
                            group.userCount ?: 0,
                            group.adminCount ?: 0,
                            ChatListCallback(this@ChatsViewModel)
                        )
                        repository.startChatListener()
                        repository.observeTimestamp(groupId, TimestampCallback(this@ChatsViewModel))
                    }
                    repository.listenGroupInfo(groupId, GroupStatusCallback(this@ChatsViewModel))
                } catch (e: Exception) {
                    Log.e("NEW_URL_EXP", e.message.toString())
                }
            }
        } catch (e: Exception) {
        }
    }

    // Starts all group subscriptions once the group is live.
    private fun subscribeToGroupUpdates() {
        // Runs on each live emission from fetchGroupInfo, right after initChatViews.
        loadPinnedMessage(groupId)
        subscribeBannedUsers(currentUserId)
        subscribeGroupBannedUsers(groupId, currentUserId)
        subscribeMutedUsers()
        loadMutedUsers(groupId)
        subscribeMemberCount()
        subscribeLiveChatStatus()
    }

    fun joinGroup(groupId: String, userId: String) {
        // retry(3) subscribes again up to three times after a failure. Both success and the final
        // error are ignored, and the Disposable is not kept.
        repository.addUserToGroup(groupId, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3L)
            .subscribe({ }, { })
    }

    private fun loadGroupAndUser(groupId: String) {
        val userId = repository.getCurrentUserId()
        // Nothing is joined or fetched when the repository has no current user id.
        if (userId != null) {
            joinGroup(groupId, userId)
            fetchGroupInfo(groupId)
        }
    }

    // ----------------- Message Operations -----------------

    fun sendChatMessage(groupId: String, chat: Chat): Single<Any> {
        // The repository's Single is returned without schedulers, so the caller picks the threads
        // and handles the outcome.
        return repository.pushChatMessage(groupId, chat)
    }

    // ----------------- Firebase / Blocking/ Banning Operations -----------------

    fun blockUser(sid: String) {
        viewModelScope.launch {
            try {
                // Only a true result posts the (sid, true) event. A false result or an exception
                // leaves observers untouched.
                if (repository.blockUser(sid)) {
                    blockUserStatusLiveData.value = Event2(Pair(sid, true))
                }
            } catch (e: Exception) {
            }
        }
    }

    fun unblockUser(sid: String) {
        viewModelScope.launch {
            try {
                // The event is posted only when isBlockedUserRemote(sid) returns true. A false
                // result or an exception posts nothing.
                val isUnBlocked = repository.isBlockedUserRemote(sid)
                if (isUnBlocked) unBlockUserStatusLiveData.value = Event2(true)
            } catch (e: Exception) {
            }
        }
    }

    fun reportChat(
        chatMsgId: String,
        chatRoomId: String,
        selectedReportContent: String,
        sid: String,
        isGroup: Boolean
    ) {
        viewModelScope.launch {
            try {
                // A successful call reports back through ReportChatCallback, which posts its
                // Boolean as the status event.
                repository.reportChat(
                    chatMsgId,
                    chatRoomId,
                    selectedReportContent,
                    sid,
                    isGroup,
                    ReportChatCallback(this@ChatsViewModel)
                )
            } catch (e: Exception) {
                e.message
                // A thrown exception also posts Event2(true) on the report status LiveData.
                reportChatStatusLiveData.value = Event2(true)
            }
        }
    }


    private fun loadBlockedUsers() {
        viewModelScope.launch {
            try {
                // getBlockedUsers must return before loadGroupAndUser runs. If it throws, the
                // error is logged and the group is never joined or fetched.
                repository.getBlockedUsers() //Loads blocked users from repository.
                loadGroupAndUser(groupId)
            } catch (e: Exception) {
                Log.e("getBlockedUsers", e.message ?: "")
            }
        }
    }

    /*
    * Subscription Helper Methods
    * */
    fun loadPinnedMessage(groupId: String) {
        // A one-slot array shared with the mapper. PinnedMessageMapper.invoke writes the event's
        // operation here, and the subscriber copies it onto the emitted chat.
        val operation = arrayOf("")
        val mapper = PinnedMessageMapper(operation, this, groupId)
        repository.observePinnedMessage(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.flatMap { pinnedMessage -> mapper.invoke(pinnedMessage) }
            ?.map { message ->
                // Fetch the sender's member details if they are not cached yet
                if (!repository.membersMap.containsKey(message.userId)) {
                    try {
                        // blockingGet waits on the io thread. The result is cached only when
                        // success is true, and an exception is printed while the message is still
                        // emitted.
                        val result = repository.fetchMembersForChat(message)?.blockingGet()
                        if (result != null) {
                            if (result.success == true) {
                                repository.cacheMembers(result)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                message
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribe({ chat ->
                if (chat != null) {
                    chat.operation = operation[0]
                    // Uses postValue because the subscriber runs on an io thread.
                    pinnedChatLiveData.postValue(chat)
                }
            }, { }, { })
    }

    private fun subscribeBannedUsers(userId: String) {
        repository.observeGlobalBannedUsers()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ globalBannedUser -> onBannedUserChanged(globalBannedUser, userId) }, { }, { })
    }


    fun subscribeGroupBannedUsers(groupId: String, userId: String) {
        repository.observeBannedUsers(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ bannedUser -> onBannedUserChanged(bannedUser, userId) }, { }, { })
    }

    private fun onBannedUserChanged(bannedUser: BannedUser, currentUserId: String) {
        // The global and group ban streams both land here, so they share one list and one banned
        // flag. Any other operation value is ignored.
        when (bannedUser.operation) {
            "added" -> {
                addBannedUser(bannedUser)
                // The banned flag goes true only for the current user's own entry. Entries for
                // other users only change the list.
                if (bannedUser.id == currentUserId) isUserBannedLiveData.value = true
            }

            "removed" -> {
                // The list is published again only when an entry with that id was found and
                // removed.
                removeBannedUser(bannedUser)?.let { bannedUsersLiveData.value = it }
                if (bannedUser.id == currentUserId) isUserBannedLiveData.value = false
            }

            "changed", "moved" -> {
                // A change to the current user's ban entry is reported through the LiveData that
                // getMutedFlagLiveData returns.
                if (bannedUser.id == currentUserId) mutedUserUpdated.value = true
            }
        }
    }

    fun addBannedUser(bannedUser: BannedUser) {
        bannedUsersLiveData.value?.let {
            // The same list instance is changed and set again so that observers are notified. A
            // null value starts a new one-element list instead.
            it.add(bannedUser)
            bannedUsersLiveData.value = it
        } ?: run { bannedUsersLiveData.value = arrayListOf(bannedUser) }
    }

    /**
     * Removes only the first entry with a matching id and returns the same list; returns null when
     * none matches or the LiveData holds null.
     */
    fun removeBannedUser(bannedUser: BannedUser): ArrayList<BannedUser>? {
        val list = bannedUsersLiveData.value ?: return null
        for (user in list) {
            if (bannedUser.id == user.id) {
                // Returning right after remove ends the for-each loop before the changed list is
                // iterated again, which would throw ConcurrentModificationException.
                list.remove(user)
                return list
            }
        }
        return null
    }

    private fun subscribeMutedUsers() {
        repository.observeGlobalMutedUsers()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ mutedUser -> if (mutedUser != null) handleMutedUserUpdate(mutedUser) }, { }, { })
    }

    private fun handleMutedUserUpdate(mutedUser: MutedUser) {
        // The global and group mute streams both end here. Any other operation value is ignored.
        when (mutedUser.operation) {
            "added" -> {
                // An added entry goes to both mutedUsersList and the LiveData list, so adding the
                // same id twice appends it twice.
                mutedUsersList.add(mutedUser)
                addMutedUserToList(mutedUser)
                // Only this method writes isUserCurrentlyMuted, and it only ever sets it to true.
                if (mutedUser.id == currentUserId) isUserCurrentlyMuted = true
            }

            "changed", "moved" -> if (mutedUser.id == currentUserId) {
                isUserCurrentlyMuted = true
            }

            "removed" -> {
                // removeAll drops every entry with that id. mutedUsersList itself then becomes the
                // LiveData value, replacing the list that addMutedUserToList built.
                removeMutedUser(mutedUser)
                mutedUsersLiveData.value = mutedUsersList
            }
        }
    }

    private fun addMutedUserToList(mutedUser: MutedUser) {
        mutedUsersLiveData.value?.let {
            it.add(mutedUser)
            mutedUsersLiveData.value = it
        } ?: run { mutedUsersLiveData.value = arrayListOf(mutedUser) }
    }

    private fun removeMutedUser(mutedUser: MutedUser) {
        mutedUsersList.removeAll { it.id == mutedUser.id }
    }


    private var isUserCurrentlyMuted = false

    fun loadMutedUsers(groupId: String) {
        repository.observeMutedUsers(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ mutedUser -> if (mutedUser != null) handleMutedUserUpdate(mutedUser) }, { }, { })
    }

    private fun subscribeMemberCount() {
        repository.observeMemberCount(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result ->
                try {
                    if (result != null) {
                        // A non-Int value throws ClassCastException, which is caught and printed.
                        // A null value is skipped.
                        memberCountLiveData.value = result as Int
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { })
    }

    fun fetchGroupInfo(groupId: String) {
        repository.observeGroupInfo(groupId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ group ->
                try {
                    if (group != null) {
                        // Only status 1 opens the chat. Any other status posts the group with
                        // startChat false.
                        if (isGroupLive(group)) {
                            initChatViews(group)
                            subscribeToGroupUpdates()
                        } else {
                            group.startChat = false
                            groupInfoLiveData.value = group
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { })
    }

    /**
     * Returns "admin" when the repository's current id equals an entry of adminIds. Every other
     * case returns "participant", including a null id.
     */
    fun getCurrentUserRole(): String {
        val currentUserId = repository.getCurrentUserId()
        if (currentUserId != null) {
            for (admin in adminIds) {
                if (currentUserId.equals(admin)) {
                    return "admin"
                }
            }
            for (user in userIds) {
                if (currentUserId.equals(user)) break
            }
        }
        return "participant"
    }

    private fun isGroupLive(group: GroupInfo): Boolean {
        // A null status counts as not live, and so do other values such as 0 or 2.
        return group.status != null && group.status == 1
    }

    fun checkFirebaseStatus(chatId: String) {
        try {
            viewModelScope.launch {
                // Every status string is posted to firebaseErrorLiveData, which also drives the
                // troubleshooting event. Only "failure", "canclled" and "success" change the
                // chat-disable event.
                repository.checkIfFirebaseWorking(chatId).collect { collect ->
                    firebaseErrorLiveData.postValue(collect)
                    when (collect) {
                        "failure", "canclled" -> {
                            disableChatLiveData.value = Event2(true)
                        }

                        "success" -> disableChatLiveData.value = Event2(false)
                    }
                }
            }
        } catch (e: Exception) {
            firebaseErrorLiveData.postValue(e.message.toString())
        }
    }

    fun checkFirebaseHandshake() {
        // The first callback confirms the handshake. The second only records the failure
        // attributes, and the third also raises the handshake failure event. postValue lets all
        // three run on any thread.
        firebaseHandler.initHandshake(
            {
                liveClassHandShakeLiveData.postValue(Event2(true))
            },
            { error: String ->
                fetchFailureLiveData.postValue(
                    Event2(PrinoVexFailureAttributes("Firebase Handshake failed", error))
                )
            },
            { error: String ->
                fetchFailureLiveData.postValue(
                    Event2(PrinoVexFailureAttributes("Firebase Handshake failed", error))
                )
                handShakeFailureLiveData.postValue(Event2(true))
            }
        )
    }

    fun isFirebaseConnected(): Boolean = firebaseHandler.isConnected()

    /**
     * Chat limit for the current user
     * */

    fun isChatLimitAvailable(): Boolean = chatLimitCount <= chatLimit

    /**
     * Called once per send: in the first window counts 0, 1 and 2 pass isChatLimitAvailable (count
     * <= 2). At 3, sends are refused until the limiter resets the count to 1.
     */
    fun incrementChatLimitCount() {
        chatLimitCount += 1
    }


    /**
     * Chat disabled for chat on specific state:
     * */

    private fun startChatDisableTimer(chatInfo: ChatInfo?) {
        // A null ChatInfo returns before the running check job is cancelled, so any earlier loop
        // keeps going.
        if (chatInfo == null) return
        chatDisableOverrideAt = chatInfo.chatDisableOverrideAt ?: 0L
        cancelDisableCheckJob()
        // Every 2 seconds the same ChatInfo object is checked again, so the result changes once
        // the clock passes its override time.
        disableCheckJob = viewModelScope.launch {
            while (true) {
                delay(2000L)
                updateChatDisableStatus(chatInfo)
            }
        }
    }

    private fun updateChatDisableStatus(chatInfo: ChatInfo) {
        val disableOverride = chatInfo.chatDisableOverrideAt ?: 0L
        val isOverrideActive = System.currentTimeMillis() < disableOverride
        // Disabling needs both a future override time and disableChat true. With the override at
        // now + 60000 and disableChat true this posts true, and 60 s later it posts false. A
        // missing override (0) gives false.
        val shouldDisableChat = isOverrideActive && (chatInfo.disableChat ?: false)
        chatDisableStatusLiveData.value = Event2(shouldDisableChat)
    }


    fun setChatInfo(info: ChatInfo?) {
        this.chatInfo = info
    }

    fun getChatInfo(): ChatInfo? = chatInfo

    fun loadChatInfo(roomID: String) {
        // Each ChatInfo the repository delivers replaces the stored one and restarts the disable
        // check with it.
        repository.observeChatInfo(roomID, object : CallbackHandler<ChatInfo> {
            override fun onSuccess(data: ChatInfo) {
                setChatInfo(data)
                startChatDisableTimer(getChatInfo())
            }
        })
    }

    fun cancelDisableCheckJob() {
        disableCheckJob?.cancel()
    }

    fun retryChatDisableCheck() {
        // Restarts the check with the last stored ChatInfo. Before any ChatInfo has arrived this
        // does nothing.
        startChatDisableTimer(chatInfo)
    }


    /**
     * Handling Chat as necessary :
     *
     * Below set of functions handle chat messages from the given chat, These Chat are handle based on their status:
     * Chat is "Banned" or if it is "Deleted".
     * Chat is "Muted" or if it is "Hidden".
     *
     * */

    fun isBannedChat(chat: Chat): Boolean {
        // A null ban list means nothing counts as banned.
        for (bannedUser in bannedUsersLiveData.value ?: return false) {
            // The current user's own messages never count, and no message counts while
            // isStudentBlocked(currentUserId) is true. A matching banned sender hides messages
            // only when deleteAllMessages is set.
            if (chat.userId == bannedUser.id && !repository.isStudentBlocked(currentUserId) && chat.userId != currentUserId
            ) if (bannedUser.deleteAllMessages) return true
        }
        return false
    }

    /*Chat as per Muting*/
    fun isMutedChat(chat: Chat): Boolean {
        for (u in mutedUsersList) {
            // Unlike bans, any matching muted entry hides the message. The same exceptions apply
            // for the user's own messages and for a blocked viewer.
            if (chat.userId == u.id && !repository.isStudentBlocked(currentUserId) && chat.userId != currentUserId
            ) return true
        }
        return false
    }

    fun isChatHidden(chat: Chat): Boolean {
        return chat.isHidden && !repository.isStudentBlocked(currentUserId) && chat.userId != currentUserId
    }

    /**
     * A deleted chat stays visible to admins and is hidden for everyone else.
     * */

    fun shouldHideDeleted(chat: Chat): Boolean {
        // Reduces to isDeleted && !isStudentBlocked(currentUserId). A deleted chat with a blocked
        // viewer gives false, any other deleted chat gives true, and a chat that is not deleted
        // gives false.
        return !(chat.isDeleted && repository.isStudentBlocked(currentUserId)) && chat.isDeleted
    }

    fun updateChatHidden(chat: Chat) {
        // showAsHidden is stored on the chat. filterChats later reads it and does not compute it
        // again.
        chat.showAsHidden = (shouldHideDeleted(chat) || isChatHidden(chat))
    }


    @Synchronized
    fun updateChatInList(chat: Chat): ArrayList<Chat> {
        // The chat list must already be set, because a null value fails this cast.
        val list = chatListLiveData.value as ArrayList<Chat>
        val newList = ArrayList<Chat>().apply { addAll(list) }
        for (c in list) {
            // Matching uses Chat's equals. The first equal entry is replaced by the passed chat in
            // a copy, and chatListLiveData itself is not changed.
            if (chat == c) {
                updateChatHidden(chat)
                newList[list.indexOf(c)] = chat
                break
            }
        }
        return newList
    }

    @Synchronized
    fun addChatMessage(message: Chat) {
        val list = chatListLiveData.value ?: ArrayList()
        // A message whose _id is already present is dropped. Otherwise it is appended to the
        // current list in place, and that same list is posted.
        if (list.all { chatItem -> chatItem._id != message._id }) list.add(message)
        chatListLiveData.postValue(list)
    }

    /**
     * Filters out chats that are banned, muted, or shown as hidden.
     *
     * @param chatList The list of chats to filter.
     * @return A filtered list of chats.
     */
    @Synchronized
    fun filterChats(chatList: ArrayList<Chat>): ArrayList<Chat> {
        val chatArrayList = ArrayList<Chat>()
        try {
            // Also locks chatList itself while iterating it.
            synchronized(chatList) {
                for (isMessage in chatList) {
                    if (isMessage == null) continue
                    val _showAsBanned = isBannedChat(isMessage)
                    val showAsMuted = isMutedChat(isMessage)
                    val showAsHidden = isMessage.showAsHidden
                    // Banned and muted are worked out here, while hidden uses the flag that
                    // updateChatHidden set earlier.
                    if (!_showAsBanned && !showAsMuted && !showAsHidden) {
                        chatArrayList.add(isMessage)
                    }
                }
            }
        } catch (e: Exception) {
            // On an exception, the chats collected so far are returned.
            Log.e(TAG, e.toString())
        }
        return chatArrayList
    }

    /**
     * Stores the preference flag and notifies observers.
     */
    fun enableChat(flag: Boolean) {
        repository.setPreferenceFlag(flag)
        updateStatusLiveData.value = Event2(true)
    }

    fun checkChatEnabled() {
        val enabled = repository.isChatEnabled()
        // Only an explicit false posts the event. true or null posts nothing.
        if (enabled == false) {
            chatEnabledLiveData.value = Event2(enabled)
        }
    }

    fun getMember(userId: String): Member? {
        // Returns null when the member is not in the repository's cache. loadPinnedMessage fills
        // that cache for the senders of pinned messages.
        return repository.membersMap[userId]
    }

    /**
     * Uploads a doubt screenshot and posts the returned image URL.
     */
    fun postDoubtScreenshot(filePath: String) {
        viewModelScope.launch {
            try {
                val filePart = ImageLoader.prepare(filePath)
                val result = imageRepository.uploadNotesScreenshot(filePart)
                try {
                    // A missing imageUrl or url throws at !! and is swallowed, as are upload
                    // errors, so nothing is posted in those cases.
                    postScreenshotUrl(result.imageUrl!!.url!!)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun postScreenshotUrl(url: String) {
        screenshotUrlLiveData.postValue(Event2(url))
    }

    /**
     * Cancel limiter job
     */
    fun cancelLimiterJob() {
        limiterJob?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the Firebase scope and both loops before the repository is cleared.
        clear()
        repository.clear()
    }

    fun clear() {
        // The screen can also call this. startChatLimiterTimer and retryChatDisableCheck start the
        // loops again afterwards.
        firebaseHandler.cancelScope()
        cancelDisableCheckJob()
        cancelLimiterJob()
    }

    fun getChatRepository(): ChatsRepo = repository

    fun getVideoNotesRepo() = imageRepository

    // Getter methods for private properties
    fun getTag(): String = TAG
    fun getLoadedLiveData(): MutableLiveData<Any> = loadedLiveData
    fun getGroupInfoLiveData(): MutableLiveData<GroupInfo?> = groupInfoLiveData
    fun getBannedUsersLiveData(): MutableLiveData<ArrayList<BannedUser>?> = bannedUsersLiveData
    fun getBannedFlagLiveData(): MutableLiveData<Boolean> = isUserBannedLiveData
    fun getMutedFlagLiveData(): MutableLiveData<Boolean> = mutedUserUpdated
    fun getPinnedLiveData(): MutableLiveData<Chat?> = pinnedChatLiveData
    fun getChatListLiveData(): MutableLiveData<ArrayList<Chat>?> = chatListLiveData

    /** The shown chats, under the name the chat list updater sets them by. */
    val chatList: MutableLiveData<ArrayList<Chat>?> get() = chatListLiveData
    fun getMutedUsersLiveData(): MutableLiveData<ArrayList<MutedUser>?> = mutedUsersLiveData
    fun getMemberCountLiveData(): MutableLiveData<Int> = memberCountLiveData
    fun getGroupId(): String = groupId
    fun getChatDisableLiveData(): MutableLiveData<Event2<Boolean>?> = disableChatLiveData
    fun getChatLimitLiveData(): MutableLiveData<Boolean> = chatLimitLiveData
    fun getFirebaseErrorLiveData(): MutableLiveData<String> = firebaseErrorLiveData

    fun getLiveClassHandShakeLiveData(): MutableLiveData<Event2<Boolean>?> =
        liveClassHandShakeLiveData

    fun getHandShakeFailureLiveData(): MutableLiveData<Event2<Boolean>?> =
        handShakeFailureLiveData

    fun getFetchFailureLiveData(): MutableLiveData<Event2<PrinoVexFailureAttributes>?> =
        fetchFailureLiveData

    fun getChatDisableStatusLiveData(): MutableLiveData<Event2<Boolean>?> = chatDisableStatusLiveData
    fun getUpdateStatusLiveData(): MutableLiveData<Event2<Boolean>?> = updateStatusLiveData
    fun getChatEnabledLiveData(): MutableLiveData<Event2<Boolean?>?> = chatEnabledLiveData
    fun getUnblockStatusLiveData(): MutableLiveData<Event2<Boolean>?> = unBlockUserStatusLiveData
    fun getBlockUserStatusLiveData(): MutableLiveData<Event2<Pair<String, Boolean>>?> = blockUserStatusLiveData
    fun getReportChatStatusLiveData(): MutableLiveData<Event2<Boolean>?> = reportChatStatusLiveData
    fun getOfflineStatusLiveData(): MutableLiveData<Event2<Boolean>?> = offlineStatusLiveData
    fun getLiveStatusLiveData(): MutableLiveData<Event2<Boolean>?> = liveStatusLiveData
    fun getFinishedStatusLiveData(): MutableLiveData<Event2<Boolean>?> = finishedStatusLiveData
    fun getTimestampLiveData(): MutableLiveData<Event2<Long>?> = liveEventTimestampLiveData
    fun getScreenshotUrlLiveData(): MutableLiveData<Event2<String>?> = screenshotUrlLiveData

    fun getChatLimitCount(): Int = chatLimitCount
    fun getChatLimit(): Int = chatLimit

    /*
     * Live chat screen: connection checks, the chat's status codes and its hidden state
     * */

    private val liveChatStatusLiveData: MutableLiveData<Int?> = MutableLiveData()
    private val doubtToggleLiveData: MutableLiveData<Event2<Boolean>?> = MutableLiveData()

    /** Whether the chat is hidden from the current user (shown as a banner instead of the chat). */
    val isChatHidden: MutableLiveData<Boolean> = MutableLiveData()

    // A failed or cancelled database check asks for the troubleshooting sheet; a success closes it.
    private val troubleShootLiveData: LiveData<Event2<Boolean>?> =
        firebaseErrorLiveData.map { status -> Event2(status != "success") }

    /**
     * The mapped LiveData only updates while it is observed. Any value other than "success" maps
     * to true, including an exception message from checkFirebaseStatus.
     */
    fun getTroubleShootEvent(): LiveData<Event2<Boolean>?> = troubleShootLiveData
    fun getLiveChatStatus(): MutableLiveData<Int?> = liveChatStatusLiveData
    fun getDoubtToggleEvent(): MutableLiveData<Event2<Boolean>?> = doubtToggleLiveData

    fun onDoubtModeToggled(askingDoubt: Boolean) {
        // Uses setValue, so this must be called on the main thread.
        doubtToggleLiveData.value = Event2(askingDoubt)
    }

    /**
     * Before a room is joined there is no room to read, so the handshake checks that the client
     * holds a connection to the database (".info/connected"). Once a room is joined the room itself
     * is read (checkFirebaseHandshake).
     */
    fun initFirebaseHandshake() {
        if (firebaseHandler.isConnected()) {
            checkFirebaseHandshake()
            return
        }
        // A single read of the connection flag. true confirms the handshake, false or null reports
        // "not connected", and a cancelled read reports its error message.
        FireBaseUtil.getFirebaseDatabase().getReference(".info/connected")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.getValue(Boolean::class.java) == true) {
                        liveClassHandShakeLiveData.postValue(Event2(true))
                    } else {
                        fetchFailureLiveData.postValue(
                            Event2(PrinoVexFailureAttributes("Firebase Handshake failed", "not connected"))
                        )
                        handShakeFailureLiveData.postValue(Event2(true))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    fetchFailureLiveData.postValue(
                        Event2(PrinoVexFailureAttributes("Firebase Handshake failed", error.message))
                    )
                    handShakeFailureLiveData.postValue(Event2(true))
                }
            })
    }

    /** Checks that the joined room still answers; nothing to check before a room is set. */
    fun checkForNetwork() {
        if (groupId.isNotEmpty()) {
            checkFirebaseStatus(groupId)
        }
    }

    /**
     * Reads the group's info again and posts it, keeping whether the chat was started, so that the
     * screen applies the group's current status.
     */
    fun requestChatStatus() {
        if (groupId.isEmpty()) return
        repository.observeGroupInfo(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ group ->
                group.startChat = groupInfoLiveData.value?.startChat ?: false
                groupInfoLiveData.value = group
            }, { error -> Log.e(TAG, error.message.toString()) })
    }

    // Status changes of the live group (0 chat, 1 paused, 2 ended) after the chat has started.
    private fun subscribeLiveChatStatus() {
        // Only Int values are posted. Other values, errors and completion are ignored.
        repository.observeGroupStatus(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status -> if (status is Int) liveChatStatusLiveData.value = status }, { }, { })
    }


}
