/*
 * Backs a live group chat on the Realtime Database and a REST member API, wrapping database
 * listeners in Rx streams or CallbackHandlers. The main path is loadRecentMessages. It reads the
 * last 50 messages once, drops blocked senders, caches the senders' member details and then calls
 * loadGroupMessages. loadGroupMessages starts the member-id streams and the live message stream,
 * and each chat from that stream reaches the addedChat LiveData. membersMap, blockedStudents and
 * emojiList are shared caches that feed message building. initDatabase must run before any method
 * that builds a database path. getEmojiList and getBlockedUsers should run before messages arrive
 * for emoji URLs and blocking to apply.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api2.LiveChatApi
import app.util.CallbackHandler
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.dornerio.tbapp.models.emoji.Emoji
import com.dornerio.tbapp.models.ixbeVex.firebase.AdminId
import com.dornerio.tbapp.models.ixbeVex.firebase.BannedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.Chat
import com.dornerio.tbapp.models.ixbeVex.firebase.ChatInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.GroupInfo
import com.dornerio.tbapp.models.ixbeVex.firebase.MutedUser
import com.dornerio.tbapp.models.ixbeVex.firebase.PinnedMessage
import com.dornerio.tbapp.models.ixbeVex.firebase.UserId
import com.dornerio.tbapp.models.ixbeVex.model.Member
import com.dornerio.tbapp.models.ixbeVex.model.MembersResponse
import com.dornerio.tbapp.models.students.blockedStudents.Student
import com.dornerio.tbapp.network.BaseRepo
import firebase.TBFirebaseConnection
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.goal.state.AppPrefs
import util.FireBaseUtil

/**
 * addedChat receives every added, changed or removed Chat from the live stream, set on the main
 * thread.
 */
class ChatsRepo(private var addedChat: MutableLiveData<Any>) : BaseRepo() {

    val logTag: String = ChatsRepo::class.java.simpleName

    /**
     * Set only by initDatabase. Any path method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var db: DatabaseReference
    private lateinit var service: LiveChatApi

    /**
     * Filled by addMemberIdToLists from the members streams. In this class they are only appended
     * to, so a second load adds the same ids again.
     */
    private var userIds = ArrayList<UserId>()
    private var adminIds = ArrayList<AdminId>()
    private val emojiRepo = CommonApiRepo()
    private val blockUserRepo = StudentsRepo()
    private val reportRepo = ReplayChatRepo()
    private val firebaseListenerHelper = TBFirebaseConnection()
    /** The member and message streams of the latest load; a new load or clear disposes them. */
    private val messageDisposables = CompositeDisposable()

    /**
     * Member details by member id, filled by cacheMembers from setInfo and onMessageReceived. This
     * class only adds or overwrites entries.
     */
    var membersMap = HashMap<String, Member>()
        private set

    /**
     * Read once at construction. Every selfUser flag compares against this value, so a later
     * change of the stored user id is not seen.
     */
    private var currentUserId: String

    /**
     * This runs before the node names and listener objects declared below are initialized, so it
     * must not use them. It only needs retrofit from BaseRepo.
     */
    init {
        initService()
        currentUserId = getCurrentUserId()
    }

    private val messagesNode = "messages"
    private val currentUserCountNode = "currentUserCount"
    private val reportsNode = "reports"
    private val usersNode = "users"
    private val adminsNode = "admins"
    private val membersNode = "members"
    val infoNode = "info"
    private val statusNode = "status"
    private val isLiveNode = "isLive"
    private val bannedUsersNode = "banned-users"
    private val globalBannedUsersNode = "banned-users-global"
    private val mutedUsersNode = "muted-users"
    private val globalMutedUsersNode = "muted-users-global"
    private val pinnedMessageNode = "pinned-message"

    /**
     * The history from the last successful loadRecentMessages, rebuilt each time by
     * addExistingMessagesToList.
     */
    val localMessages: MutableList<Chat> = ArrayList()

    /**
     * Sender ids of the current setInfo batch split by role. They are rebuilt by
     * resetParticipantLists under the repo monitor.
     */
    private val participantUserIds = ArrayList<String>()

    private val adminUserIds = ArrayList<String>()

    /**
     * Set by getEmojiList. While it is null, findEmojiUrl returns null and messages carry no emoji
     * URL.
     */
    private var emojiList: List<Emoji>? = null

    var reportCountListener: CallbackHandler<Long>? = null
        private set

    var currentUserCountListener: CallbackHandler<Long>? = null
        private set

    /**
     * Remembered so that removeFirebaseListener and startChatListener can detach and reattach the
     * same listener on the same path. A later observeCurrentUserCount overwrites it.
     */
    private var currentUserCountRef: Query? = null

    /**
     * Null until getBlockedUsers or a successful blockUser. While it is null, no message is
     * filtered out as blocked.
     */
    private var blockedStudents: MutableList<Student>? = null

    var groupInfoListener: CallbackHandler<GroupInfo>? = null
        private set

    var chatInfoListener: CallbackHandler<ChatInfo>? = null
        private set

    /**
     * One shared instance, because the database detaches a listener only when given the same
     * object that was added. Whole numbers come back from the database client as Long, hence the
     * cast.
     */
    private val currentUserCountEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.value != null) {
                    val currentUserCount = dataSnapshot.value as Long
                    currentUserCountListener?.onSuccess(currentUserCount)
                }
            }
        }

    /**
     * Passes on the child count of its location; for example, three report entries deliver 3.
     */
    private val reportCountEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val msgCount = dataSnapshot.childrenCount
                reportCountListener?.onSuccess(msgCount)
            }
        }

    /**
     * Deserializes the whole info node into GroupInfo. A missing node gives null, and nothing is
     * delivered.
     */
    private val groupInfoEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val groupInfo: GroupInfo? = dataSnapshot.getValue(
                    GroupInfo::class.java
                )
                groupInfo?.let {
                    groupInfoListener?.onSuccess(it)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }

    /**
     * Same as groupInfoEventListener, but for the info/chatInfo child, delivered as ChatInfo.
     */
    private val chatInfoEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val chatInfo: ChatInfo? = dataSnapshot.getValue(
                    ChatInfo::class.java
                )
                chatInfo?.let {
                    chatInfoListener?.onSuccess(it)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }

    private fun initService() {
        service = retrofit.create(LiveChatApi::class.java)
    }

    /**
     * Read fresh from AppPrefs on each call, unlike currentUserId, which is fixed at construction.
     */
    fun getCurrentUserId(): String {
        return AppPrefs.getUserId()
    }

    /**
     * Linear scan of the adminIds collected by the members streams. It returns true on the first
     * equal id, and false when the list is empty or has no match.
     */
    fun isStudentBlocked(userId: String): Boolean {
        for (id in adminIds) {
            if (userId == id.id) {
                return true
            }
        }
        return false
    }

    fun setPreferenceFlag(booleanFlag: Boolean) {
        AppPrefs.setChatDoubtTooltip(booleanFlag)
    }

    fun getLoginStatus(): Boolean? {
        return AppPrefs.isSelectPurchased()
    }

    /**
     * Synchronized so that the IO-thread callers setInfo and onMessageReceived never write the
     * HashMap at the same time. Null entries are skipped, and a repeated id replaces the older
     * member.
     */
    @Synchronized
    fun cacheMembers(membersResponse: MembersResponse) {
        for (member in membersResponse.data) {
            if (member != null) {
                membersMap[member.id] = member
            }
        }
    }

    // Rebuilds the participant and admin id lists from the senders of the given messages
    @Synchronized
    private fun resetParticipantLists(messages: List<Chat?>?) {
        // Both lists are cleared first so that ids from an earlier batch do not leak in. A null
        // message list leaves them empty.
        participantUserIds.clear()
        adminUserIds.clear()
        if (messages != null) {
            for (chat in messages) {
                // Roles match case-sensitively, and any other or null role is ignored. The
                // contains checks keep each id once; for example, three participant messages from
                // u1 give the single entry u1.
                if (chat?.role.equals("participant")) {
                    chat?.userId?.let {
                        if (!participantUserIds.contains(it)) {
                            participantUserIds.add(it)
                        }
                    }
                } else if (chat?.role.equals("admin")) {
                    chat?.userId?.let {
                        if (!adminUserIds.contains(it)) {
                            adminUserIds.add(it)
                        }
                    }
                }
            }
        }
    }

    fun observeChatInfo(roomID: String, listener: CallbackHandler<ChatInfo>) {
        chatInfoListener = listener
        val groupInfoReference =
            db.child(roomID).child(infoNode).child("chatInfo")
        firebaseListenerHelper.removeValueEventListener(groupInfoReference, chatInfoEventListener)
        firebaseListenerHelper.addValueEventListener(groupInfoReference, chatInfoEventListener)
    }

    fun removeFirebaseListener() {
        currentUserCountRef?.let {
            firebaseListenerHelper.removeValueEventListener(it, currentUserCountEventListener)
        }
    }

    fun observeCurrentUserCount(groupId: String, listener: CallbackHandler<Long>) {
        currentUserCountListener = listener
        val countReference = db.child(groupId).child(infoNode).child(currentUserCountNode)
        currentUserCountRef = countReference
        firebaseListenerHelper.addValueEventListener(countReference, currentUserCountEventListener)
    }

    // Loads member details for the senders of the given messages before they are handed on
    private suspend fun setInfo(messages: List<Chat>?): List<Chat>? {
        resetParticipantLists(messages)
        // In effect, a request is made only when at least one sender id was collected, because a
        // null list leaves both lists empty.
        if (participantUserIds.isNotEmpty() || adminUserIds.isNotEmpty() && messages != null) {
            // With supervisorScope and the catch, a failed member request is only printed, and the
            // messages are still returned.
            supervisorScope {
                try {
                    // Both lists go as comma-joined strings; for example, participants u1 and u2
                    // with admin a1 send "u1,u2" and "a1". blockingGet waits on the calling
                    // thread.
                    val membersInfo = service.getRoomMembers(
                        participantUserIds.joinToString(","),
                        adminUserIds.joinToString(",")
                    ).blockingGet()
                    cacheMembers(membersInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The same list is returned unchanged, because member details go only into membersMap.
        return messages
    }

    /**
     * Listens on the top-level banned-users-global node, which is shared by all rooms, rather than
     * on a room path.
     */
    fun observeGlobalBannedUsers(): Observable<BannedUser> {
        return Observable.create<BannedUser> { emitter ->
            val globalBannedRef = db.child(
                globalBannedUsersNode
            )
            firebaseListenerHelper.addChildListener(
                globalBannedRef,
                GlobalBannedUserListener(emitter)
            )
        }
    }

    /**
     * Listens on the top-level muted-users-global node through MutedUserListener.
     */
    fun observeGlobalMutedUsers(): Observable<MutedUser> {
        return Observable.create<MutedUser> { emitter ->
            val globalMutedRef = db.child(
                globalMutedUsersNode
            )
            firebaseListenerHelper.addChildListener(
                globalMutedRef,
                MutedUserListener(emitter)
            )
        }
    }

    suspend fun isUserBlocked(userId: String): Boolean {
        return blockUserRepo.isUserBlocked(userId)
    }

    /**
     * A one-time read of the room's info node. GroupInfoValueListener turns a missing node into an
     * error.
     */
    fun observeGroupInfo(groupId: String): Single<GroupInfo> {
        return Single.create<GroupInfo> { emitter ->
            val groupInfoReference: Query = db.child(
                groupId
            ).child(
                infoNode
            )
            groupInfoReference.addListenerForSingleValueEvent(
                GroupInfoValueListener(this, emitter)
            )
        }
    }

    /**
     * Emits the Int value of each status child when it changes. Added children emit nothing.
     */
    fun observeGroupStatus(groupId: String): Observable<Any> {
        return Observable.create<Any> { emitter ->
            val groupStatusRef = db.child(
                groupId
            ).child(
                infoNode
            ).child(
                statusNode
            )
            firebaseListenerHelper.addChildListener(
                groupStatusRef,
                GroupStatusListener(this, emitter)
            )
        }
    }

    /**
     * Builds a request for the single sender. "participant" matches case-sensitively and "admin"
     * ignoring case, while another or null role sends two empty lists. A null userId goes as an
     * empty id. Any exception while building returns null instead of a Single.
     */
    fun fetchMembersForChat(chat: Chat): Single<MembersResponse>? {
        try {
            val role = chat.role
            val userIds = ArrayList<UserId>()
            val adminIds = ArrayList<AdminId>()
            if (role != null) {
                if (role == "participant") {
                    userIds.add(
                        UserId(
                            chat.userId.orEmpty()
                        )
                    )
                } else if (role.equals("admin", ignoreCase = true)) {
                    adminIds.add(
                        AdminId(
                            chat.userId.orEmpty()
                        )
                    )
                }
            }
            return fetchMembersResponse(
                userIds,
                adminIds
            )
        } catch (e: Exception) {
            return null
        }
    }

    private fun fetchMembersResponse(
        userIds: ArrayList<UserId>,
        adminIds: ArrayList<AdminId>
    ): Single<MembersResponse> {
        // Joins ids with commas and no trailing comma; for example, [u1, u2, u3] gives "u1,u2,u3".
        val stringBuilder = StringBuilder()
        userIds.forEachIndexed { index, id ->
            stringBuilder.append(id.id)
            if (index != userIds.size - 1) {
                stringBuilder.append(",")
            }
        }
        val adminIdsBuilder = StringBuilder()
        adminIds.forEachIndexed { index, id ->
            adminIdsBuilder.append(id.id)
            if (index != adminIds.size - 1) {
                adminIdsBuilder.append(",")
            }
        }
        val userIdsString = stringBuilder.toString()
        val adminIdsString = adminIdsBuilder.toString()
        Log.e("userids", userIdsString)
        Log.e("adminId", adminIdsString)

        // The Single is returned unsubscribed, so the request runs only when a caller subscribes
        // or blocks on it.
        return service.getRoomMembers(userIdsString, adminIdsString)
    }

    /**
     * Watches the last 50 messages by key. On attach, the database replays those 50 as added
     * events. LATEST backpressure keeps only the newest unconsumed item when the consumer falls
     * behind. Cancelling the Flowable removes the child listener.
     */
    private fun observeMessages(groupId: String): Flowable<Any> {
        return Flowable.create<Any>({ emitter ->
            val messagesQuery = db.child(groupId).child(messagesNode).limitToLast(50)
            val listener = MessagesChildListener(this, emitter)
            firebaseListenerHelper.addChildListener(messagesQuery, listener)
            emitter.setCancellable { firebaseListenerHelper.removeChildListener(messagesQuery, listener) }
        }, BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Clearing first disposes the previous load's streams, whose cancellables detach their
     * listeners. The users stream is capped at limit items and the admins stream at page items,
     * though AdminListener already completes after one key. Member ids reach addMemberIdToLists on
     * the main thread.
     */
    fun loadGroupMessages(groupId: String, limit: Int, page: Int) {
        messageDisposables.clear()
        val observeGroupUsers = observeGroupUsers(groupId)?.take(limit.toLong())
        val observeGroupAdmins = observeGroupAdmins(groupId)?.take(page.toLong())
        val observeGroupStream = Observable.merge(
            observeGroupUsers,
            observeGroupAdmins
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        messageDisposables.add(observeGroupStream.subscribe(
            { message: Any -> addMemberIdToLists(message) },
            { error: Throwable -> error.message!! },
            { }
        ))
        startMessageStream(groupId)
    }

    /**
     * Each item passes through onMessageReceived on an IO thread, where an unknown sender may
     * cause a blocking member request. It then reaches invokeOnNewMessage on the main thread.
     * Stream errors are ignored.
     */
    private fun startMessageStream(groupId: String) {
        messageDisposables.add(observeMessages(groupId)
            .map { onMessageReceived(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { invokeOnNewMessage(it) },
                { },
                { }
            ))
    }

    /** Stops the member and message streams of the latest load and detaches their listeners. */
    fun clear() {
        messageDisposables.clear()
    }

    /**
     * Other item types are ignored. An id already present is appended again.
     */
    private fun addMemberIdToLists(item: Any) {
        if (item is UserId) {
            userIds.add(item)
        } else if (item is AdminId) {
            adminIds.add(item)
        }
    }

    /**
     * Disposing, or AdminListener completing after its first key, runs the cancellable and removes
     * the child listener.
     */
    fun observeGroupAdmins(groupId: String): Observable<Any>? {
        return Observable.create<Any> { emitter ->
            val groupAdminRef = db.child(
                groupId
            ).child(
                membersNode
            ).child(
                adminsNode
            )
            val listener = AdminListener(this, emitter)
            firebaseListenerHelper.addChildListener(
                groupAdminRef,
                listener
            )
            emitter.setCancellable { firebaseListenerHelper.removeChildListener(groupAdminRef, listener) }
        }
    }

    /**
     * Emits ban changes for one room. GlobalBannedUserListener covers the ban list shared by all
     * rooms.
     */
    fun observeBannedUsers(groupId: String): Observable<BannedUser> {
        return Observable.create<BannedUser> { emitter ->
            val bannedRef = db.child(
                groupId
            ).child(
                bannedUsersNode
            )
            firebaseListenerHelper.addChildListener(
                bannedRef,
                BannedUserListener(emitter)
            )
        }
    }

    /**
     * Room-level mutes go through GroupMutedUserListener. The top-level list uses
     * MutedUserListener in observeGlobalMutedUsers.
     */
    fun observeMutedUsers(groupId: String): Observable<MutedUser> {
        return Observable.create<MutedUser> { emitter ->
            val mutedRef = db.child(
                groupId
            ).child(
                mutedUsersNode
            )
            firebaseListenerHelper.addChildListener(
                mutedRef,
                GroupMutedUserListener(emitter)
            )
        }
    }

    /**
     * limit and page do not affect this read, which always fetches the last 50 messages. They are
     * passed on to loadGroupMessages. The live streams start after success, failure and
     * cancellation alike. On failure or cancellation the callback receives null.
     */
    fun loadRecentMessages(groupId: String, limit: Int, page: Int, firebaseListener: CallbackHandler<List<Chat>?>) {
        val query = db.child(groupId).child(messagesNode).limitToLast(50)
        query.get()
            .addOnSuccessListener { dataSnapshot: DataSnapshot ->
                val messageList = ArrayList<Chat>()
                for (snapshot in dataSnapshot.children) {
                    val chat = snapshot.getValue(Chat::class.java)
                    if (chat != null) {
                        // The database key is copied in as messageId.
                        messageList.add(chat.copy(messageId = snapshot.key))
                    }
                }
                // Fills localMessages. The callback fires only if at least one message survives
                // the blocked filter, so an empty or fully blocked history gets no callback.
                addExistingMessagesToList(messageList, localMessages, firebaseListener)
                loadGroupMessages(groupId, limit, page)
            }.addOnFailureListener {
                firebaseListener.onSuccess(null)
                loadGroupMessages(groupId, limit, page)
            }.addOnCanceledListener {
                firebaseListener.onSuccess(null)
                loadGroupMessages(groupId, limit, page)
            }
    }

    /**
     * The Single ends at the first value. The Chat it delivers has no messageId, because
     * SingleMessageValueListener does not copy the key.
     */
    fun observeMessage(groupId: String, messageId: String): Single<Chat> {
        return Single.create<Chat> { emitter ->
            val messageRef = db.child(
                groupId
            ).child(
                messagesNode
            ).child(
                messageId
            )
            firebaseListenerHelper.addValueListener(
                messageRef,
                SingleMessageValueListener(emitter)
            )
        }
    }

    /**
     * Each child under pinned-message must hold a String value for PinnedMessageListener.
     */
    fun observePinnedMessage(groupId: String): Observable<PinnedMessage> {
        return Observable.create<PinnedMessage> { emitter ->
            val messageRef = db.child(
                groupId
            ).child(
                pinnedMessageNode
            )
            firebaseListenerHelper.addChildListener(
                messageRef,
                PinnedMessageListener(emitter)
            )
        }
    }

    /**
     * Removing before adding keeps a single registration of the shared listener when this is
     * called again for the same room. The newest callback replaces the older one.
     */
    fun listenGroupInfo(groupId: String, firebaseListener: CallbackHandler<GroupInfo>) {
        groupInfoListener = firebaseListener
        val groupInfoReference = db.child(groupId).child(infoNode)
        firebaseListenerHelper.removeValueEventListener(groupInfoReference, groupInfoEventListener)
        firebaseListenerHelper.addValueEventListener(groupInfoReference, groupInfoEventListener)
    }

    /**
     * Emits a UserId for each member key under members/users, including the keys already present
     * on attach. Disposal removes the listener.
     */
    fun observeGroupUsers(groupId: String): Observable<Any>? {
        return Observable.create<Any> { emitter ->
            val groupUserRef = db.child(
                groupId
            ).child(
                membersNode
            ).child(
                usersNode
            )
            val listener = GroupUserListener(this, emitter)
            firebaseListenerHelper.addChildListener(groupUserRef, listener)
            emitter.setCancellable { firebaseListenerHelper.removeChildListener(groupUserRef, listener) }
        }
    }

    /**
     * Marks membership by writing a value at members/users/userId. The completed Task itself is
     * the success value.
     */
    fun addUserToGroup(groupId: String, userId: String): Single<Any> {
        return Single.create<Any> { emitter ->
            val userInGroupRef = db.child(
                groupId
            ).child(
                membersNode
            ).child(
                usersNode
            ).child(
                userId
            )
            userInGroupRef.setValue("")
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        emitter.onSuccess(task)
                    } else {
                        emitter.onError(task.exception as Throwable)
                    }
                }
        }
    }

    /**
     * Only a true server result counts as blocked. The id is then added locally as a Student, so
     * later messages with that userId are filtered without reloading the list.
     */
    suspend fun blockUser(blockedUserEmailId: String): Boolean {
        val blocked: Boolean = blockUserRepo.blockUser(blockedUserEmailId) == true
        if (blocked) {
            if (blockedStudents == null) {
                blockedStudents = ArrayList()
            }
            blockedStudents?.add(Student(blockedUserEmailId))
        }
        return blocked
    }

    /**
     * Replaces the local list. A null response sets it to null, which turns filtering off.
     */
    suspend fun getBlockedUsers() {
        blockedStudents = blockUserRepo.getBlockedUsers()?.toMutableList()
    }

    /**
     * Cached for findEmojiUrl. Messages built before this call carry no emoji URL.
     */
    suspend fun getEmojiList(): List<Emoji>? {
        emojiList = emojiRepo.getEmojiList()
        return emojiList
    }

    /**
     * Emits one status word for a single read of the info node. awaitClose keeps the flow open
     * until the collector cancels, so a collector needs to cancel or take one item.
     */
    suspend fun checkIfFirebaseWorking(groupId: String): Flow<String> = callbackFlow {
        val firebaseRef: Query = db
            .child(
                groupId
            )
            .child(infoNode)
        firebaseRef.keepSynced(false)
        val call = firebaseRef.get()
        call.addOnSuccessListener {
            trySend("success")
        }.addOnFailureListener {
            trySend("failure")
        }.addOnCanceledListener {
            trySend("canclled")
        }
        awaitClose()
    }

    /**
     * Must run before any method that builds a path from db.
     */
    fun initDatabase() {
        db = FireBaseUtil.getFirebaseDatabase().reference
    }

    @Synchronized
    private fun addExistingMessagesToList(
        existingMessages: List<Chat>,
        targetMessages: MutableList<Chat>,
        callback: CallbackHandler<List<Chat>?>,
    ) {
        // Cleared first, so localMessages reflects only this load.
        targetMessages.clear()
        for (m in existingMessages) {
            // Linear search per message. A null blockedStudents never matches, so nothing is
            // filtered.
            val result =
                blockedStudents?.find { u: Student -> u.id == m.userId }
            if (result == null) {
                // Each kept message becomes a copy with the cached emoji URL, operation "added",
                // and selfUser true when the sender is the current user.
                targetMessages.add(
                    m.copy(
                        emoUrl = findEmojiUrl(m.emoID),
                        operation = "added",
                        selfUser = currentUserId == m.userId
                    )
                )
            }
        }
        if (targetMessages.isNotEmpty()) {
            // A new coroutine runs setInfo, with its blocking member request, on ioDispatcher. The
            // callback therefore fires there, after member details are cached.
            CoroutineScope(ioDispatcher).launch {
                val newerMessages = setInfo(targetMessages)
                callback.onSuccess(newerMessages)
            }
        }
    }

    // Emits a newly added message unless its sender is blocked
    @Synchronized
    internal fun processChatSnapshot(snapshot: DataSnapshot, emitter: FlowableEmitter<Any>) {
        // Synchronized with cacheMembers and addExistingMessagesToList on the repo monitor.
        val message = snapshot.getValue(
            Chat::class.java
        )
        val result =
            blockedStudents?.find { u: Student -> u.id == message?.userId }
        if (result == null) {
            var addedMessage: Chat? = null
            val key = snapshot.key
            if (key != null) {
                // The copy adds the snapshot key as messageId, the emoji URL, operation "added"
                // and the selfUser flag. Only added messages get these fields.
                addedMessage = message!!.copy(
                    emoUrl = findEmojiUrl(message.emoID),
                    messageId = key,
                    operation = "added",
                    selfUser = currentUserId == message.userId
                )
            }
            if (addedMessage != null) {
                emitter.onNext(addedMessage)
            }
        }
    }

    /**
     * Setting LiveData.value needs the main thread, which the observeOn in startMessageStream
     * provides. "moved" chats and non-Chat items are dropped.
     */
    private fun invokeOnNewMessage(it: Any) {
        if (it is Chat)
            when (it.operation) {
                "added", "changed", "removed" -> {
                    addedChat.value = it
                }
            }
    }

    /**
     * Returns the url of the first emoji whose id equals emojiId. It returns null when the list is
     * not loaded or nothing matches.
     */
    private fun findEmojiUrl(emojiId: String?): String? {
        return emojiList?.find { e ->
            e.id == emojiId
        }?.url
    }

    /**
     * push() creates a unique child key on the client. The chat is then written under that key,
     * and success delivers a copy with the key as messageId.
     */
    fun pushChatMessage(groupId: String, chat: Chat): Single<Any> {
        return Single.create<Any> { emitter ->
            val messagesRef = db
                .child(groupId)
                .child(messagesNode)
            val pushKey = messagesRef.push().key
            if (pushKey != null) {
                messagesRef.child(pushKey)
                    .setValue(chat)
                    .addOnSuccessListener {
                        emitter.onSuccess(chat.copy(messageId = pushKey))
                    }
                    .addOnFailureListener { e: Exception ->
                        emitter.onError(e)
                    }
            } else {
                emitter.onError(
                    Exception("unable to add key to firebase")
                )
            }
        }
    }

    /**
     * success picks the path. true writes the report text at messages/messageId/reports/userId,
     * and false sends it through reportRepo. In the database branch the callback gets true once
     * the write completes, even if it completed with an error.
     */
    suspend fun reportChat(
        messageId: String,
        groupId: String,
        report: String,
        userId: String,
        success: Boolean,
        callback: CallbackHandler<Boolean>
    ) {
        if (success) {
            // written straight to the message's reports node
            db.child(
                groupId
            ).child(
                messagesNode
            ).child(
                messageId
            ).child(
                reportsNode
            ).child(userId)
                .setValue(report) { _, _ ->
                    callback.onSuccess(true)
                }
        } else {
            reportRepo.reportChat(groupId, messageId, userId, report)
            callback.onSuccess(true)
        }
    }

    /**
     * For an added chat whose sender is not yet in membersMap, fetches that sender's details with
     * a blocking call on the stream's IO thread and caches them. The map check uses the repo
     * monitor, the same lock cacheMembers holds. Failures are printed, and the chat is passed on
     * unchanged.
     */
    private fun onMessageReceived(message: Any): Any {
        if (message is Chat) {
            try {
                if (message.operation == "added" && !synchronized(this) { membersMap.containsKey(message.userId) }) {
                    val membersResponse = fetchMembersForChat(message)?.blockingGet()
                    if (membersResponse != null) {
                        cacheMembers(membersResponse)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return message
    }

    /**
     * Unblocks [userId] on the server and, when that succeeds, drops the user from the local
     * blocked list, so that their messages pass the sender filter again.
     */
    suspend fun isBlockedUserRemote(userId: String): Boolean {
        // A null result counts as not unblocked. removeAll drops every entry with this id and does
        // nothing while the list is null.
        val unblocked = blockUserRepo.unlockUser(userId) == true
        if (unblocked) {
            blockedStudents?.removeAll { it.id == userId }
        }
        return unblocked
    }

    /** Whether the chat's doubt tooltip has been acknowledged; null when it was never stored. */
    fun isChatEnabled(): Boolean? {
        return AppPrefs.getChatDoubtTooltip()
    }

    /**
     * Attaches again the listener on the room's current user count, when removeFirebaseListener
     * detached it. Without an earlier observeCurrentUserCount there is nothing to attach.
     */
    fun startChatListener() {
        currentUserCountRef?.let {
            firebaseListenerHelper.addValueEventListener(it, currentUserCountEventListener)
        }
    }

    /** Delivers each value of the room's live event timestamp (info/timestamp) to [listener]. */
    fun observeTimestamp(groupId: String, listener: CallbackHandler<Long>) {
        // A missing or non-numeric value delivers nothing. A cancelled read is only logged, and
        // the anonymous listener is not kept in any field.
        val timestampReference = db.child(groupId).child(infoNode).child(timestampNode)
        firebaseListenerHelper.addValueEventListener(timestampReference, object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.getValue(Long::class.java)?.let { listener.onSuccess(it) }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e(logTag, databaseError.message)
            }
        })
    }

    /** Emits the room's current user count each time it changes; a missing count emits nothing. */
    fun observeMemberCount(groupId: String): Observable<Any> {
        // Reads the count as Int, while currentUserCountEventListener casts the same node to Long.
        // A cancelled read errors the Observable.
        return Observable.create<Any> { emitter ->
            val countReference = db.child(groupId).child(infoNode).child(currentUserCountNode)
            firebaseListenerHelper.addValueEventListener(countReference, object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    dataSnapshot.getValue(Int::class.java)?.let { emitter.onNext(it) }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    emitter.onError(Throwable(databaseError.message))
                }
            })
        }
    }

    /**
     * Declared after its user, but every property initializer runs during construction, so
     * observeTimestamp always sees this set.
     */
    private val timestampNode = "timestamp"
}
